/*
 * Models one page of article search results as list, then data; each row is an AllSearchBean
 * tagged TRAVEL when built, with title, remark, cover, an article type and like and comment
 * counts.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of searched articles.
 */
public class SearchTravelBean {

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
            /**
             * An int id, unlike SearchPlanBean's row, whose id is a String.
             */
            private int id;
            private String cover;
            private String title;
            private String remark;
            private int like_num;
            private int comment_num;
            private int article_type;

            /**
             * Tagging TRAVEL in the constructor gives every instance that type before any of its
             * fields is set.
             */
            public DataBean() {
                setType(TRAVEL);
            }

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getRemark() {
                return remark;
            }

            public int getLike_num() {
                return like_num;
            }

            public int getComment_num() {
                return comment_num;
            }

            public int getArticle_type() {
                return article_type;
            }
        }
    }
}
