package com.gardadex.milv.util;

import java.util.regex.Pattern;

public class RegExpValidatorUtils {

    private static final Pattern USER_NAME = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$");

    /**
     * A user name holds only Chinese characters, letters and digits.
     */
    public static boolean isUserName(String str) {
        return str != null && USER_NAME.matcher(str).matches();
    }
}
