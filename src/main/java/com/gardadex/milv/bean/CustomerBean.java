/*
 * Profile of one custom provider under data: the provider's user record, a comment value and the
 * provider's plans. Nothing here sets a field, so each holds only what deserialization fills in; a
 * missing user or plan list stays null.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * Profile of a custom provider with their plans.
 */
public class CustomerBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;
        /**
         * Only tested for null.
         */
        private Object comment;
        private List<PlanBean> plan;

        public UserBean getUser() {
            return user;
        }

        public Object getComment() {
            return comment;
        }

        public List<PlanBean> getPlan() {
            return plan;
        }

        /**
         * service_score is text here, while CustomerListBean carries it as an int, so it must be
         * parsed before use as a number.
         */
        public static class UserBean {
            private int id;
            private String city;
            private String signature;
            private String username;
            private String cover_head_img;
            private String service_score;
            /**
             * An int count that reads 0 when absent, the same as a real count of zero.
             */
            private int comment_num;

            public int getId() {
                return id;
            }

            public String getCity() {
                return city;
            }

            public String getSignature() {
                return signature;
            }

            public String getUsername() {
                return username;
            }

            public String getCover_head_img() {
                return cover_head_img;
            }

            public String getService_score() {
                return service_score;
            }

            public int getComment_num() {
                return comment_num;
            }
        }

        /**
         * Has the same fields and types as the rows of CustomerPlanBean, so a plan row can be read
         * the same way from either response.
         */
        public static class PlanBean {
            /**
             * A String: it goes into the "plan_id" extra, which is read with getStringExtra.
             */
            private String id;
            private String cover_image;
            /**
             * A count of scenic spots in the plan; 0 when the response omits it.
             */
            private int scenic_num;
            private int start_price;
            private String name;

            public String getId() {
                return id;
            }

            public String getCover_image() {
                return cover_image;
            }

            public int getScenic_num() {
                return scenic_num;
            }

            public int getStart_price() {
                return start_price;
            }

            public String getName() {
                return name;
            }
        }
    }
}
