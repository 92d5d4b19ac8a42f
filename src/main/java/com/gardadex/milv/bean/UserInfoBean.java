/*
 * Models the signed-in user's profile under data. username, signature and enterprise_name have
 * setters so they can be changed on the held object, while the id, phone, head image, sex text and
 * balance are only read.
 */
package com.gardadex.milv.bean;

import java.io.Serializable;

/**
 * The signed-in user; Serializable because it travels between screens as an extra.
 */
public class UserInfoBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Must stay Serializable: writing out the outer bean would otherwise throw
     * NotSerializableException when it reaches this field.
     */
    public static class DataBean implements Serializable {
        private int user_id;
        private String username;
        private String headimg;
        private String phone;
        private String signature;
        private String enterprise_name;
        private String sex_text;
        /**
         * Wallet balance, shown as it comes.
         */
        private String virtual_money;

        public int getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getPhone() {
            return phone;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public String getSex_text() {
            return sex_text;
        }

        public String getVirtual_money() {
            return virtual_money;
        }
    }
}
