/*
 * Carries the parameters of a WeChat pay order under data, every one kept as a String and only
 * read. Gson's SerializedName maps the JSON key onto packageX, and getPackage hands it back under
 * the plain name.
 */
package com.gardadex.milv.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay request parameters.
 */
public class WeChatPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The timestamp is kept as the String it arrives as, not as a number.
         */
        private String timestamp;
        /**
         * "package" in the JSON; a Java keyword.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        /**
         * The getter uses the JSON name, so callers never see packageX.
         */
        public String getPackage() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
