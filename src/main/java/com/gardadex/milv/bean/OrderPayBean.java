package com.gardadex.milv.bean;

public class OrderPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Signed order string for the Alipay SDK.
         */
        private String sign;

        public String getSign() {
            return sign;
        }
    }
}
