/*
 * Wraps one page of coupons as list.data. Each coupon carries its kind, a spending threshold, its
 * value, a validity window in two longs and a usage state, all read through getters only.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * One page of the user's coupons.
 */
public class DisCountCouponBean {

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
            private String title;
            private String str;
            /**
             * 3 is a discount (折); otherwise an amount off.
             */
            private int type;
            /**
             * Minimum order in fen; 0 means none.
             */
            private int condition_amount;
            /**
             * This value applies when type is 3. For any other type, amount is the coupon's value
             * instead.
             */
            private int discount;
            /**
             * In fen.
             */
            private int amount;
            private long start_time;
            private long end_time;
            /**
             * 0 usable, 1 used, -1 expired.
             */
            private int is_used;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getStr() {
                return str;
            }

            /**
             * A missing type key leaves this at 0, which falls in the amount-off case.
             */
            public int getType() {
                return type;
            }

            /**
             * Example: 10000 means the order must reach 100.00 yuan before the coupon applies.
             */
            public int getCondition_amount() {
                return condition_amount;
            }

            public int getDiscount() {
                return discount;
            }

            /**
             * Example: an amount of 500 takes 5.00 yuan off.
             */
            public int getAmount() {
                return amount;
            }

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            /**
             * A missing key leaves is_used at 0, so the coupon reads as usable rather than used or
             * expired.
             */
            public int getIs_used() {
                return is_used;
            }
        }
    }
}
