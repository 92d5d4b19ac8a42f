/*
 * Carries an int can_send flag and a cover string under data; with no setters, each stays null or
 * 0 until filled from outside.
 */
package com.gardadex.milv.bean;

public class MainCouponsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int can_send;
        private String cover;

        public int getCan_send() {
            return can_send;
        }

        public String getCover() {
            return cover;
        }
    }
}
