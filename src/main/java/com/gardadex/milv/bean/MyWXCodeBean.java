/*
 * Holds, under data, an image URL of the code and the code text itself; both are null until filled
 * from outside.
 */
package com.gardadex.milv.bean;

/**
 * The user's invitation QR code and code.
 */
public class MyWXCodeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code_url;
        private String share_code;

        public String getCode_url() {
            return code_url;
        }

        public String getShare_code() {
            return share_code;
        }
    }
}
