/*
 * Models one article in full: its ids, type, title and cover, the user's collect and like state,
 * the like and comment counts, and the body as an ordered list of ContentBean blocks. The like and
 * comment counts have setters so they can be changed on the loaded article; the rest is only read.
 * Each block is either HTML text or an image address, chosen by its type.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * An article with its body blocks.
 */
public class StrategysDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int user_id;
        /**
         * 1 攻略, 2 游记.
         */
        private int article_type;
        private String cover;
        private String title;
        /**
         * 1 when the user has collected the article.
         */
        private int is_collect;
        /**
         * A boolean, while is_collect is an int flag, so the two states are tested in different
         * ways.
         */
        private boolean like_status;
        private int like_num;
        private int comment_num;
        private List<ContentBean> content;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getArticle_type() {
            return article_type;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Named is_collect rather than getIs_collect, and it returns the int flag, not a boolean,
         * so callers compare it with 1.
         */
        public int is_collect() {
            return is_collect;
        }

        public boolean isLike_status() {
            return like_status;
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

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * One block of the article body; the no-arg instance is the header row.
         */
        public static class ContentBean {
            /**
             * 1 HTML text, otherwise an image address.
             */
            private int type;
            private String content;
            /**
             * Id of an uploaded image; empty for text.
             */
            private String id;

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getId() {
                return id;
            }
        }
    }
}
