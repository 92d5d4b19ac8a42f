/*
 * Maps only data.token from the pay response; getData returns null when the response has no data
 * object.
 */
package com.gardadex.milv.bean;

/**
 * ABC bank pay order.
 */
public class AbcPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
