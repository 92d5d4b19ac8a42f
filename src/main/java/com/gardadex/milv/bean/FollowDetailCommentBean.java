/*
 * Wraps one page of group-tour comments as list.data. Each comment carries its author, a time, its
 * text, three separate int scores, and image paths held as plain strings.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of comments on a group tour.
 */
public class FollowDetailCommentBean {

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
            /**
             * Seconds, as text.
             */
            private String created_at;
            private String username;
            /**
             * This class keeps no overall score. A mean, if needed, must be computed from the
             * three scores; for example, 5, 4 and 3 give 4.
             */
            private int service_score;
            private int travel_plan_score;
            private int travel_experience_score;
            private String content;
            private List<String> img_list;

            public String getHeadimg() {
                return headimg;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUsername() {
                return username;
            }

            public int getService_score() {
                return service_score;
            }

            public int getTravel_plan_score() {
                return travel_plan_score;
            }

            public int getTravel_experience_score() {
                return travel_experience_score;
            }

            public String getContent() {
                return content;
            }

            /**
             * Unlike the post beans, images here are bare strings rather than objects with a path
             * field.
             */
            public List<String> getImg_list() {
                return img_list;
            }
        }
    }
}
