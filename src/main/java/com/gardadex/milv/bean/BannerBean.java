/*
 * Banner slides under list.data, each one a cover image plus the three values that decide what a
 * tap does. The fields are filled only by deserialization, as no setters exist.
 */
package com.gardadex.milv.bean;

import java.util.List;

public class BannerBean {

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
         * type 1 opens link as a web page; otherwise jump says what link (an id) points to.
         */
        public static class DataBean {
            private String cover;
            private int type;
            /**
             * Holds a web address when type is 1 and an id as text otherwise, so parse it as a
             * number only in the second case.
             */
            private String link;
            private int jump;

            public String getCover() {
                return cover;
            }

            public int getType() {
                return type;
            }

            public String getLink() {
                return link;
            }

            public int getJump() {
                return jump;
            }
        }
    }
}
