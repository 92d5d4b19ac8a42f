/*
 * Carries whether the sign-in succeeded, plus a DataBean with is_bind, openid and access_token.
 * status can only be written, never read back from here. openid and access_token have setters as
 * well as getters, while is_bind is read-only.
 */
package com.gardadex.milv.bean;

/**
 * Result of a WeChat or QQ sign-in; the app fills openid and access_token itself.
 */
public class OtherLoginBean {

    private boolean status;
    private DataBean data;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_bind;
        private String openid;
        private String access_token;

        public int getIs_bind() {
            return is_bind;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }
}
