/*
 * Holds the three-level area tree as nested static classes: the outer list holds continents, each
 * continent holds a list of countries, and each country holds a list of cities. No class has
 * setters or a constructor that sets fields, so values come only from reflection-based filling
 * such as Gson. Gson leaves a missing list null and a missing id at 0.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * Area tree: continent (ListBean) -> country (ChildrenBeanX) -> city (ChildrenBean).
 */
public class DestinationBean {

    /**
     * Null until filled. Callers walk getList, then getChildren at each of the two lower levels,
     * and must check each list for null before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String zh_name;
        private List<ChildrenBeanX> children;

        public int getId() {
            return id;
        }

        public String getZh_name() {
            return zh_name;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX {
            private int id;
            private String zh_name;
            private String pic;
            private List<ChildrenBean> children;

            public int getId() {
                return id;
            }

            public String getZh_name() {
                return zh_name;
            }

            public String getPic() {
                return pic;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {
                private int id;
                private String zh_name;

                public int getId() {
                    return id;
                }

                public String getZh_name() {
                    return zh_name;
                }
            }
        }
    }
}
