/*
 * Builds the dictionary API endpoint URLs from one base address; the two category URLs differ only
 * in their mode query parameter.
 */
package com.peltevia.dic.net;

public class NetConstant {

    public static final String MAIN_URL = "https://dictionary-api.example";

    public static final String GET_MAIN_TYPE = MAIN_URL + "/api/api-category?mode=1";
    public static final String GET_MINI_TYPE = MAIN_URL + "/api/api-category?mode=2";
    public static final String CATE_WORDS_LIST = MAIN_URL + "/api/api-words";
    public static final String GET_LAN_INFO = MAIN_URL + "/api/api-language";



}
