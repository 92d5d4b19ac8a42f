/*
 * Wraps one page of areas as list.data, where each entry is an id, a zh_name, an en_name and a
 * picture.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of travel areas (continents or countries).
 */
public class DestinationListBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The page sits one level down, so readers go through getList().getData(). Either step can
         * be null when its key is absent.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String zh_name;
            private String en_name;
            private String pic;

            public int getId() {
                return id;
            }

            public String getZh_name() {
                return zh_name;
            }

            public String getEn_name() {
                return en_name;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
