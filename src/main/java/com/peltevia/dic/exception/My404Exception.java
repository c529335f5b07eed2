/*
 * A checked exception that adds no members to those it inherits from Exception.
 */
package com.peltevia.dic.exception;

public class My404Exception extends Exception{
    //404错误,说明服务器上没有请求的文件
}
