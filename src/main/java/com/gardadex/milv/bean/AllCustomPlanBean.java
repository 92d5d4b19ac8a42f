/*
 * Theme tags in the shape list.data, each one pairing an int id with a tag name. The fields have
 * no setters, so they hold only what deserialization fills in.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * All theme tags.
 */
public class AllCustomPlanBean {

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
            private int id;
            private String tagName;

            public int getId() {
                return id;
            }

            public String getTagName() {
                return tagName;
            }
        }
    }
}
