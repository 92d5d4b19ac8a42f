/*
 * Nests a page of destination rows as list, then data, then rows, each holding an id, a picture
 * and Chinese and English names.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of searched destinations.
 */
public class SearchDestinationBean {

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
            private String pic;
            private String zh_name;
            private String en_name;

            public DataBean() {
                // DESTINATION matches the area rows of SearchBean, so paged destination results
                // share their view type.
                setType(DESTINATION);
            }

            public int getId() {
                return id;
            }

            public String getPic() {
                return pic;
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
