/*
 * One page of comments on a custom provider under list.data. Each comment carries the author's
 * avatar and name, the text, a creation time, a score rank and a list of image strings. Values
 * come only from deserialization, so absent ones stay null or 0.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of comments on a custom provider.
 */
public class CustomerPlanCommentBean {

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
            private String headimg;
            private String username;
            private String content;
            /**
             * Seconds.
             */
            private long created_at;
            private int comment_score_rank;
            /**
             * Null rather than empty when the response omits it, so test it before showing the
             * images.
             */
            private List<String> img_list;

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }

            /**
             * Seconds, so multiply by 1000 for the milliseconds that Date expects: 60 becomes
             * 60000.
             */
            public long getCreated_at() {
                return created_at;
            }

            public int getComment_score_rank() {
                return comment_score_rank;
            }

            public List<String> getImg_list() {
                return img_list;
            }
        }
    }
}
