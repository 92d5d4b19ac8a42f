/*
 * Models one page of group-tour search results as list, then data, a list of rows. Each row
 * extends AllSearchBean so it can sit in one mixed search list beside the plan, scenic and article
 * rows, and its fields are only read through getters.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of searched group tours.
 * Rows keep view type 0, the type SearchItemAdapter gives the group-tour layout.
 */
public class SearchFollowTravelBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Unlike the plan, scenic and article rows, no constructor here calls setType, so this row
         * keeps whatever type AllSearchBean starts with.
         */
        public static class DataBean extends AllSearchBean {
            private int id;
            private String cover_image;
            private String name;
            private String start_price_text;
            private String starting_point;
            private int sale_num;

            public int getId() {
                return id;
            }

            public String getCover_image() {
                return cover_image;
            }

            public String getName() {
                return name;
            }

            public String getStart_price_text() {
                return start_price_text;
            }

            public String getStarting_point() {
                return starting_point;
            }

            public int getSale_num() {
                return sale_num;
            }
        }
    }
}
