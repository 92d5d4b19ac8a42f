/*
 * One page of custom plans under list: current_page reports the page returned, and data holds plan
 * rows, each with an id, cover, scenic spot count, starting price and name. Fields are set only by
 * deserialization.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of custom plans.
 */
public class CustomerPlanBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int current_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Same fields and types as CustomerBean.DataBean.PlanBean, so plan rows can be read the
         * same way from either response.
         */
        public static class DataBean {
            /**
             * A String: it goes into the "plan_id" extra, which is read with getStringExtra.
             */
            private String id;
            private String cover_image;
            private int scenic_num;
            private int start_price;
            private String name;

            /**
             * Comes back as text and goes into the intent extra unchanged, with no conversion to a
             * number.
             */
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
