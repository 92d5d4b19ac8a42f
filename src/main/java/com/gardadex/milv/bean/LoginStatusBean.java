/*
 * Wraps a single int, is_user, under data; if unfilled, data is null and is_user is 0.
 */
package com.gardadex.milv.bean;

public class LoginStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_user;

        public int getIs_user() {
            return is_user;
        }
    }
}
