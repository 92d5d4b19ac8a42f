/*
 * Wraps one page of posts as list.data. Each post holds its author, text, place, time, like and
 * comment state, and images. The like status and the two counts have setters, so a row can be
 * changed in place without a new fetch. Every other field is read-only once filled.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of posts (动态).
 */
public class DongtaiBean {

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
            private String content;
            private String username;
            private String headimg;
            private String location;
            /**
             * Seconds.
             */
            private long created_at;
            /**
             * False when the key is absent, so the post then reads as not liked.
             */
            private boolean like_status;
            private int like_num;
            private int comment_num;
            private List<ImgListBean> img_list;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getUsername() {
                return username;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getLocation() {
                return location;
            }

            /**
             * Multiply by 1000 before building a java.util.Date, because Date counts milliseconds.
             */
            public long getCreated_at() {
                return created_at;
            }

            public boolean isLike_status() {
                return like_status;
            }

            /**
             * The like setters do not update each other. After a like, set like_status to true and
             * also raise like_num, for example from 4 to 5, to keep the row consistent.
             */
            public void setLike_status(boolean like_status) {
                this.like_status = like_status;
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

            /**
             * Mutable like the like fields. Nothing here keeps it in step with any list of
             * comments.
             */
            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            public List<ImgListBean> getImg_list() {
                return img_list;
            }

            public static class ImgListBean {
                private String path;

                public String getPath() {
                    return path;
                }
            }
        }
    }
}
