/*
 * Formats a date as year-month-day hour:minute in 24-hour time, and builds a new SimpleDateFormat
 * on each call, so calls never share a formatter.
 */
package com.gardadex.milv.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * For example 2018-03-05 14:07.
     */
    public static String date2yyyyMMddHHmm(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
