/*
 * Holds the start page's list of entries, each with a single picture string and nothing else.
 */
package com.gardadex.milv.bean;

import java.util.List;

public class StartPageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String picture;

        public String getPicture() {
            return picture;
        }
    }
}
