/*
 * One page of custom providers under list. current_page reports the page returned, and data holds
 * each provider's id, avatar, name, signature, comment count and service score. Values come only
 * from deserialization.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of custom providers.
 */
public class CustomerListBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Compare this with the page that was asked for to tell which request these rows answer.
         */
        private int current_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String cover_head_img;
            private String username;
            private String signature;
            private int comment_num;
            /**
             * 0 to 5; one star each.
             */
            private int service_score;

            public int getId() {
                return id;
            }

            public String getCover_head_img() {
                return cover_head_img;
            }

            public String getUsername() {
                return username;
            }

            public String getSignature() {
                return signature;
            }

            public int getComment_num() {
                return comment_num;
            }

            /**
             * An int here, unlike the text service_score in CustomerBean.UserBean; a score of 3
             * gives three stars.
             */
            public int getService_score() {
                return service_score;
            }
        }
    }
}
