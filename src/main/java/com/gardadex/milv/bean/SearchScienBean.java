/*
 * Models one page of scenic-spot and hotel search results as list, then data; each row is an
 * AllSearchBean tagged SCIEN when built, with two names, zh_name and en_name, an address and a
 * cover image.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of searched scenic spots and hotels.
 */
public class SearchScienBean {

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
            private String cover_image;
            private String zh_name;
            private String en_name;
            private String address;

            /**
             * The constructor fixes the type to SCIEN for every instance, so hotels and scenic
             * spots in this page share one type and cannot be told apart by it.
             */
            public DataBean() {
                setType(SCIEN);
            }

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

            public String getAddress() {
                return address;
            }
        }
    }
}
