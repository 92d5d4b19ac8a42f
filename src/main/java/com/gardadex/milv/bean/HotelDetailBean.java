/*
 * Holds one hotel's detail as nested read-only data: the outer object wraps a DataBean, whose
 * album is a list of ImgAlbumBean entries, each with one image path. No code here assigns any
 * field, so every getter returns null (or 0 for rank) until the object is filled from outside.
 * Callers must therefore check data and img_album for null.
 */
package com.gardadex.milv.bean;

import java.util.List;

public class HotelDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ImgAlbumBean> img_album;
        private String cover_image;
        private String zh_name;
        private String en_name;
        private String address;
        /**
         * Star count.
         */
        private int rank;
        /**
         * HTML.
         */
        private String introduce;

        public List<ImgAlbumBean> getImg_album() {
            return img_album;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getZh_name() {
            return zh_name;
        }

        public String getEn_name() {
            return en_name;
        }

        public String getAddress() {
            return address;
        }

        public int getRank() {
            return rank;
        }

        public String getIntroduce() {
            return introduce;
        }

        public static class ImgAlbumBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
