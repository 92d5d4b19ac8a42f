package com.gardadex.milv.httplib.utils;

import com.gardadex.milv.util.MD5Util;

public class StringUtils {

    /**
     * The string itself, or "" for null.
     */
    public static String null2Length0(String s) {
        return s == null ? "" : s;
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits.
     */
    public static String md5(String string) {
        return MD5Util.encryptMD5(string);
    }
}
