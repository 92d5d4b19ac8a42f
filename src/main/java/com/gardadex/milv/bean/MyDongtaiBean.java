/*
 * Nests a page of the user's posts as list, then data, then rows. Each row extends
 * MyGroupParentBean and reports its view type from getItemType, so posts can sit in one list with
 * other MyGroupParentBean rows and be told apart by that value. A row carries text, place, time,
 * counts and a list of image paths.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of the user's own posts.
 */
public class MyDongtaiBean {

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
         * A post: a CONTENT row of the member's group page.
         */
        public static class DataBean extends MyGroupParentBean {
            private int id;
            private String content;
            private String location;
            /**
             * Seconds.
             */
            private long created_at;
            private int like_num;
            private int comment_num;
            private List<ImgListBean> img_list;

            /**
             * Fixed for every row whatever its fields; changing it would make a multi-type list
             * treat posts as a different row kind.
             */
            @Override
            public int getItemType() {
                return CONTENT;
            }

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getLocation() {
                return location;
            }

            /**
             * A long of seconds, unlike the text timestamps in MyArticleBean and MyCollectBean;
             * multiply by 1000 for Java millisecond APIs.
             */
            public long getCreated_at() {
                return created_at;
            }

            public int getLike_num() {
                return like_num;
            }

            public int getComment_num() {
                return comment_num;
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
