/*
 * Nests a page of collected items as list, then data, then rows. Each row has its own id and,
 * separately, content_id and content_type naming the collected item.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of the user's collections.
 */
public class MyCollectBean {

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
            private int content_id;
            /**
             * 1 攻略, 2 游记, 3 定制, 4 跟团.
             */
            private int content_type;
            private String title;
            private String cover_img;
            /**
             * Seconds, as text.
             */
            private String created_at;

            public int getId() {
                return id;
            }

            /**
             * Id of the collected item itself, as opposed to id, which identifies the collection
             * row; pair it with content_type to know which kind of item it points to.
             */
            public int getContent_id() {
                return content_id;
            }

            public int getContent_type() {
                return content_type;
            }

            public String getTitle() {
                return title;
            }

            public String getCover_img() {
                return cover_img;
            }

            /**
             * Text, not a number; parse it before use.
             */
            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
