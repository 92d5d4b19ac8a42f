package com.gardadex.milv.bean;

import java.util.List;

/**
 * Theme tags of one country.
 */
public class CustomPlanWithCountryBean {

    private List<CustomPlanList> list;

    public List<CustomPlanList> getList() {
        return list;
    }

    /**
     * Also built by the app itself; tag id -1 stands for "all themes".
     */
    public static class CustomPlanList {
        private long tagId;
        private String tagName;

        public long getTagId() {
            return tagId;
        }

        public void setTagId(long tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
