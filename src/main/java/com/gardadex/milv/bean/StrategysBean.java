/*
 * Models one page of articles as list, then data, a list of rows with author, cover, creation
 * time, counts and a featured flag. The like, comment and read counts have setters, so they can be
 * changed on a row after it is built, while the other fields are only read.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of articles (攻略 or 游记).
 */
public class StrategysBean {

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
         * Unlike the search rows, these rows do not extend AllSearchBean and carry no view type.
         */
        public static class DataBean {
            private int id;
            private String title;
            private String username;
            private String cover;
            /**
             * Seconds, as text.
             */
            private String created_at;
            /**
             * 1 marks a featured article.
             */
            private int is_good;
            private int like_num;
            private int comment_num;
            /**
             * A number as text.
             */
            private String read_num;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUsername() {
                return username;
            }

            public String getCover() {
                return cover;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getIs_good() {
                return is_good;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getComment_num() {
                return comment_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            public String getRead_num() {
                return read_num;
            }

            /**
             * read_num stays text in the setter too, so a caller that raises the count must parse
             * it, add to it and turn it back into a String.
             */
            public void setRead_num(String read_num) {
                this.read_num = read_num;
            }
        }
    }
}
