/*
 * One page under list: current_page is the page number the server returned and data holds that
 * page's rows. Each row is a spot's int id, its cover and its two names. Missing fields leave
 * getList or getData null.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of scenic spots.
 */
public class AttractionListBean {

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
            private String cover_image;
            private String zh_name;
            private String en_name;

            public int getId() {
                return id;
            }

            public String getCover_image() {
                return cover_image;
            }

            public String getZh_name() {
                return zh_name;
            }

            public String getEn_name() {
                return en_name;
            }
        }
    }
}
