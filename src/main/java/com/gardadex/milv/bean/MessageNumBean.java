/*
 * Holds two unread counts under data, one for orders and one for system notices; neither can be
 * changed here, and both read 0 when unfilled.
 */
package com.gardadex.milv.bean;

public class MessageNumBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int orderNoRead;
        private int systemNoRead;

        public int getOrderNoRead() {
            return orderNoRead;
        }

        public int getSystemNoRead() {
            return systemNoRead;
        }
    }
}
