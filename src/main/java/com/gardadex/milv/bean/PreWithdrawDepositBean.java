package com.gardadex.milv.bean;

import java.util.List;

/**
 * What a withdrawal can use: the balance and the user's bank cards.
 */
public class PreWithdrawDepositBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Withdrawable balance in fen.
         */
        private int amount;
        private List<BanksBean> banks;

        public int getAmount() {
            return amount;
        }

        public List<BanksBean> getBanks() {
            return banks;
        }

        /**
         * A bank card of the user.
         */
        public static class BanksBean {
            private int id;
            private String name;
            private String realname;
            private String number;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRealname() {
                return realname;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
