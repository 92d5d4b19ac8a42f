/*
 * Holds a list of theme tags, each with an id, name, text and cover image; unlike the page beans,
 * list here is the rows themselves, with no data level.
 */
package com.gardadex.milv.bean;

import java.util.List;

public class ThemeTourismBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String tag_cover_image;
        private String tag_name;
        private String tag_text;

        public int getId() {
            return id;
        }

        public String getTag_cover_image() {
            return tag_cover_image;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getTag_text() {
            return tag_text;
        }
    }
}
