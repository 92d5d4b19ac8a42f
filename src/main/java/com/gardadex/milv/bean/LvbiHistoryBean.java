/*
 * Nests a page as list, then data, then rows, each pairing an action name with the int amount it
 * changed. Nothing here sets a field, so an unfilled list or data reads as null.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of lvbi (驴币) changes.
 */
public class LvbiHistoryBean {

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
            private String action_name;
            private int update_value;

            public String getAction_name() {
                return action_name;
            }

            public int getUpdate_value() {
                return update_value;
            }
        }
    }
}
