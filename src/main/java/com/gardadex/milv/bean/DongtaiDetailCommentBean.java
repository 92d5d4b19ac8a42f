/*
 * Wraps one page of post comments as list.data together with a total. Each comment extends
 * DongtaiDetailParent and reports the COMMENT type, so it can follow the post header in one list.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of comments on a post; total counts all pages.
 */
public class DongtaiDetailCommentBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int total;
        private List<DataBean> data;

        /**
         * Paging can stop once the loaded rows reach total, for example 20 rows loaded of a total
         * of 20. A missing key reads as 0.
         */
        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A COMMENT row of the detail list.
         */
        public static class DataBean extends DongtaiDetailParent {
            /**
             * Seconds.
             */
            private long created_at;
            private String headimg;
            private String username;
            private String content;

            @Override
            public int getItemType() {
                // A fixed constant, so a comment row never takes the header type.
                return COMMENT;
            }

            public long getCreated_at() {
                return created_at;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
