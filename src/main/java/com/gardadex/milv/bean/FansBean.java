/*
 * Wraps one page of fans as list.data, plus a total across all pages. Each fan has a picture, a
 * name and a created_at time.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of the member's fans; total counts all pages.
 */
public class FansBean {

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
            private String headimg;
            private String username;
            /**
             * Seconds, as text.
             */
            private String created_at;

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }

            /**
             * This is text, not a number. Long.parseLong turns "1000" into 1000 seconds, and
             * multiplying by 1000 gives milliseconds. Null or non-digit text makes Long.parseLong
             * throw NumberFormatException.
             */
            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
