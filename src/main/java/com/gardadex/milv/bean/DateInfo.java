/*
 * Calendar cell model: a Date plus a cell type and a weekday label. The month, day and year
 * getters and getStringDate all read the stored Date, so setDate must run before any of them or
 * they throw NullPointerException. setWeek turns a Calendar weekday constant into a display label.
 * The type field carries one of the four constants below but is not checked.
 */
package com.gardadex.milv.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateInfo implements Serializable {

    public static final int PRE_MONTH = 1;//  之前的月份
    public static final int CURRENT_MONTH = 2;// 当前的月份
    public static final int AFTER_MONTH = 3;// 后面的月份
    public static final int WEEK_TITLE = 4;//  星期的标题

    public static final String SUN = "周日";
    public static final String SAT = "周六";
    private Date date;
    private int type;
    private String weekTitle;
    private String mDay;
    private String mMonth;
    private String mYear;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWeek() {
        return weekTitle;
    }

    /**
     * Sunday and Saturday get full labels, other weekdays a single character; any value outside
     * Calendar.SUNDAY..SATURDAY leaves weekTitle unchanged, null if never set.
     */
    public void setWeek(int week) {
        switch (week) {
            case Calendar.SUNDAY:
                weekTitle = SUN;
                break;
            case Calendar.MONDAY:
                weekTitle = "一";
                break;
            case Calendar.TUESDAY:
                weekTitle = "二";
                break;
            case Calendar.WEDNESDAY:
                weekTitle = "三";
                break;
            case Calendar.THURSDAY:
                weekTitle = "四";
                break;
            case Calendar.FRIDAY:
                weekTitle = "五";
                break;
            case Calendar.SATURDAY:
                weekTitle = SAT;
                break;
        }
    }

    public void setDay(String day) {
        mDay = day;
    }

    /**
     * Date.getMonth is zero-based, so a stored month index of 0 yields "1"; the result is not
     * zero-padded.
     */
    public String getMonth() {
        return String.valueOf(date.getMonth() + 1);
    }

    /**
     * Day of month as an unpadded string, for example 5 gives "5" rather than "05".
     */
    public String getDay() {
        return String.valueOf(date.getDate());
    }

    /**
     * Date.getYear counts years since 1900, so adding 1900 restores the full four-digit year.
     */
    public String getYear() {
        return String.valueOf(date.getYear() + 1900);
    }


    /**
     * Builds a new SimpleDateFormat on each call using the default locale; an invalid pattern
     * throws IllegalArgumentException.
     */
    public String getStringDate(String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(date);
    }

}
