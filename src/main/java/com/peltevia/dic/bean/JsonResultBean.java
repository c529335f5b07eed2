package com.peltevia.dic.bean;

/**
 * The server's answer wrapper. fastjson fills data with the JSON text of the server's data value,
 * whether that is an object or an array; code 0 means success.
 */
public class JsonResultBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
