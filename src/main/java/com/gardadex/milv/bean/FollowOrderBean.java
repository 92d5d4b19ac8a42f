/*
 * Wraps one page of group-tour orders as list.data. Each order has its number, a status given as
 * both a code and a text, traveller counts and a nested product summary.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of group-tour orders.
 */
public class FollowOrderBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String order_sn;
            /**
             * order_status and order_status_text arrive side by side. This class does not derive
             * one from the other.
             */
            private int order_status;
            private String order_status_text;
            /**
             * The head count is adult_num plus children_num; for example, 2 adults and 1 child
             * make 3.
             */
            private int adult_num;
            private int children_num;
            private ProductInfoBean product_info;

            public String getOrder_sn() {
                return order_sn;
            }

            public int getOrder_status() {
                return order_status;
            }

            public String getOrder_status_text() {
                return order_status_text;
            }

            public int getAdult_num() {
                return adult_num;
            }

            public int getChildren_num() {
                return children_num;
            }

            /**
             * Null when the key is missing, so check it before reading destination or dates.
             */
            public ProductInfoBean getProduct_info() {
                return product_info;
            }

            public static class ProductInfoBean {
                private String destination;
                private String day_time;
                /**
                 * Seconds, as text.
                 */
                private String created_at;

                public String getDestination() {
                    return destination;
                }

                public String getDay_time() {
                    return day_time;
                }

                public String getCreated_at() {
                    return created_at;
                }
            }
        }
    }
}
