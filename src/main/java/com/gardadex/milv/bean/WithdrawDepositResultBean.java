package com.gardadex.milv.bean;

public class WithdrawDepositResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The new withdrawal, as GoldWithdrawActivity takes it.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
