/*
 * Wraps one post's detail under data. The post class extends DongtaiDetailParent and reports a
 * fixed item type, so it can sit in one list with the comment rows of DongtaiDetailCommentBean.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * A post (动态).
 */
public class DongtaiDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The post itself: the HEAD row of the detail list.
     */
    public static class DataBean extends DongtaiDetailParent {
        private String content;
        private String username;
        private String headimg;
        private String location;
        /**
         * Seconds.
         */
        private long created_at;
        private int like_num;
        private int comment_num;
        private List<ImgListBean> img_list;

        @Override
        public int getItemType() {
            // This is a constant, not a value read from the data, so every DataBean has the HEAD
            // type whatever its fields hold.
            return HEAD;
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

        public long getCreated_at() {
            return created_at;
        }

        public int getLike_num() {
            return like_num;
        }

        /**
         * like_num is the only settable field here, and this class has no like status field. The
         * count is therefore the only like state the detail keeps.
         */
        public void setLike_num(int like_num) {
            this.like_num = like_num;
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
