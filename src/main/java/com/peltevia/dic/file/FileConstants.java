/*
 * Holds path fragments that each begin with a slash, two of them under /.nomedia. The fields are
 * public and static but not final, so any code can reassign them.
 */
package com.peltevia.dic.file;

/**
 * Description:存储的文件路径常量
 */

public class FileConstants {

    public static String DOWNLOAD_ZIP_PATH = "/info_data";
    public static String UNZIP_FILENAME = "/data";

    public static String ALL_DATA_FOLDER = "/.nomedia/all_data";

    public static String HOME_PAGE_PIC_PATH = "/.nomedia/home_page";

    public static String LAN_INFO = "/lan_data";
    public static String LAN_DIR = "/lan_dir";

    public static String WORDS_DIR = "/words_dir";
}
