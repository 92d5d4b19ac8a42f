/*
 * One page of custom-travel orders under list.data. Each row carries an order number, a status
 * code with its text, a destination, the trip start, the party size and the creation time. getData
 * is a shortcut into the nested list that skips one null check, as noted below.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of custom-travel orders.
 */
public class CustomOrderListBean {

    private ListBean list;

    /**
     * The rows of this page, the same list as getList().getData(): CustomOrderPresent tests it for an
     * empty page.
     */
    public List<ListBean.DataBean> getData() {
        // Needs list to be non-null: when the response has no list object this throws
        // NullPointerException, while getList() would return null.
        return list.getData();
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Both times are seconds, so multiply by 1000 for milliseconds. order_status_text is the
         * text form of order_status, so a row can be labelled without mapping codes.
         */
        public static class DataBean {
            private String order_sn;
            private int order_status;
            private String order_status_text;
            private String destination;
            /**
             * Seconds.
             */
            private long travel_start_date;
            private int adult_num;
            private int children_num;
            /**
             * Seconds.
             */
            private long created_at;

            public String getOrder_sn() {
                return order_sn;
            }

            public int getOrder_status() {
                return order_status;
            }

            public String getOrder_status_text() {
                return order_status_text;
            }

            public String getDestination() {
                return destination;
            }

            public long getTravel_start_date() {
                return travel_start_date;
            }

            public int getAdult_num() {
                return adult_num;
            }

            public int getChildren_num() {
                return children_num;
            }

            public long getCreated_at() {
                return created_at;
            }
        }
    }
}
