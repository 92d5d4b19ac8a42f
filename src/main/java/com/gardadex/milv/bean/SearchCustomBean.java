/*
 * Nests a page of provider rows as list, then data, then rows. Each row extends AllSearchBean and
 * sets its type to CUSTOM in its constructor. It therefore carries the same type as the provider
 * rows of SearchBean and can share a list with them.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of searched custom providers.
 */
public class SearchCustomBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean extends AllSearchBean {
            private int id;
            private String cover_head_img;
            private int service_score;
            private String username;
            private String signature;
            private int comment_num;

            public DataBean() {
                // Runs before any field is filled, so every row has its type set.
                setType(CUSTOM);
            }

            public int getId() {
                return id;
            }

            public String getCover_head_img() {
                return cover_head_img;
            }

            public int getService_score() {
                return service_score;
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
        }
    }
}
