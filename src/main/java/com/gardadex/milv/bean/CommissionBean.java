/*
 * Reads data.commission, an int in fen, so 12345 is 123.45 yuan after dividing by 100.
 */
package com.gardadex.milv.bean;

/**
 * The member's commission total.
 */
public class CommissionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * In fen.
         */
        private int commission;

        public int getCommission() {
            return commission;
        }
    }
}
