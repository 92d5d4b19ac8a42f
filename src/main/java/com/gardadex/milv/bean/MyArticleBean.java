/*
 * Nests a page as list, then data, then one row per article with id, type, cover, title, status
 * text and creation time; every field is read-only.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of the user's articles or drafts.
 */
public class MyArticleBean {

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
            /**
             * 1 攻略, 2 游记.
             */
            private int article_type;
            private String cover;
            private String title;
            private String status_text;
            /**
             * Seconds, as text.
             */
            private String created_at;

            public int getId() {
                return id;
            }

            /**
             * Returns the raw code; values other than 1 and 2 are not checked here.
             */
            public int getArticle_type() {
                return article_type;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getStatus_text() {
                return status_text;
            }

            /**
             * Returns the raw text, so a caller needing a time must first parse it to a number of
             * seconds; parsing fails on null or empty text.
             */
            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
