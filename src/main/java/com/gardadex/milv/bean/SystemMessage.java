/*
 * Models one page of system notices as list, then data, a list of Datum rows, each with an id,
 * title, content, a read flag and a creation time in seconds.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of system notices.
 */
public class SystemMessage {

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

    /**
     * Datum sits at the top level, not inside ListBean as the row types of the other page beans
     * do.
     */
    public static class Datum {
        private int id;
        private String title;
        private String content;
        /**
         * 0 unread, 1 read.
         */
        private int isRead;
        /**
         * Seconds; a long so that createdAt * 1000 does not overflow.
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

        public int getIsRead() {
            return isRead;
        }

        public long getCreatedAt() {
            return createdAt;
        }
    }
}
