/*
 * Models one page of an article's comments as list, holding total and data; each row has a
 * creation time in seconds, the author's name and head image, and HTML content.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of comments on an article; total counts all pages.
 */
public class StrategysDetailCommentBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Seconds.
             */
            private long created_at;
            private String headimg;
            private String username;
            /**
             * HTML.
             */
            private String content;

            /**
             * Seconds, so it must be multiplied by 1000 for a millisecond Date; as a long, that
             * product does not overflow.
             */
            public long getCreated_at() {
                return created_at;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
