/*
 * Default settings under data: a bank account, bank name and bank number, plus the registration
 * protocol text. MyApplication has matching bank fields with setters that can hold these values
 * for the whole app.
 */
package com.gardadex.milv.bean;

public class DefaultConfigBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bank_account;
        private String bank_name;
        private String bank_number;
        private String registration_protocol;

        public String getBank_account() {
            return bank_account;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_number() {
            return bank_number;
        }

        public String getRegistration_protocol() {
            return registration_protocol;
        }
    }
}
