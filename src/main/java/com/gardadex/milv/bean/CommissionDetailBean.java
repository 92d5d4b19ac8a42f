/*
 * Commission records under list.data, each one a title, an amount and a creation time. No paging
 * fields are mapped here, only the rows.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of commission records.
 */
public class CommissionDetailBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {
            private String title;
            /**
             * In fen.
             */
            private float amount;
            /**
             * Seconds, as text.
             */
            private String created_at;

            public String getTitle() {
                return title;
            }

            /**
             * Divide by 100 for yuan: 250.0 shows as 2.50.
             */
            public float getAmount() {
                return amount;
            }

            /**
             * The text must be parsed and multiplied by 1000 before it goes to java.util.Date,
             * which counts milliseconds.
             */
            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
