/*
 * Nests a page of order notices as list, then data, then Datum rows; Datum sits at the top level
 * rather than inside ListBean. Each row identifies its order by orderType and orderSn and tracks
 * read state in isRead.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of order notices.
 */
public class OrderMessage {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }
    }

    public static class Datum {
        private int id;
        private String title;
        private String content;
        /**
         * "custom" or "group".
         */
        private String orderType;
        private String orderSn;
        /**
         * 0 unread, 1 read.
         */
        private long isRead;
        private String is_read_text;
        /**
         * Seconds.
         */
        private long createdAt;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public long getIsRead() {
            return isRead;
        }

        /**
         * The only setter in the class, so read state is the one field callers can change locally,
         * for example setting 1 after a notice is opened, without refetching the page.
         */
        public void setIsRead(long isRead) {
            this.isRead = isRead;
        }

        public String getIs_read_text() {
            return is_read_text;
        }

        public long getCreatedAt() {
            return createdAt;
        }
    }
}
