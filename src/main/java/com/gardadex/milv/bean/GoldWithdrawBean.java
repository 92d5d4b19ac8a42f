/*
 * Wraps a withdrawal under data: its amount and a list of steps, where each step is a title, a
 * time as text and an int status.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * Progress of a withdrawal.
 */
public class GoldWithdrawBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * In fen.
         */
        private int amount;
        private List<LineBean> line;

        /**
         * Example: 12345 is 123.45 yuan.
         */
        public int getAmount() {
            return amount;
        }

        public List<LineBean> getLine() {
            // Steps keep the order they arrive in. This class does not sort them by time.
            return line;
        }

        /**
         * One step of the withdrawal.
         */
        public static class LineBean {
            private String title;
            private String time;
            private int status;

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
