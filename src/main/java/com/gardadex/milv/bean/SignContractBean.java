/*
 * Wraps the one value a contract-signing response carries, the signing address, under
 * data.sign_url.
 */
package com.gardadex.milv.bean;

public class SignContractBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sign_url;

        public String getSign_url() {
            return sign_url;
        }
    }
}
