/*
 * Holds an order's amounts in data and, at the same level, the list of coupons the order can use.
 * Amounts come both as text (money, actual_money) and as an int in fen, so arithmetic can use
 * actual_penny_money without parsing text.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * Payment info of an order: amounts and usable coupons.
 */
public class PrePayBean {

    private DataBean data;
    private List<ListBean> list;

    public DataBean getData() {
        return data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class DataBean {
        /**
         * In fen.
         */
        private int actual_penny_money;
        /**
         * Lvbi usable on this order.
         */
        private int can_use;
        private String money;
        private String actual_money;
        private int user_virtual_money;

        /**
         * For example, 12345 fen is 123.45 in the main currency unit.
         */
        public int getActual_penny_money() {
            return actual_penny_money;
        }

        public int getCan_use() {
            return can_use;
        }

        public String getMoney() {
            return money;
        }

        public String getActual_money() {
            return actual_money;
        }

        public int getUser_virtual_money() {
            return user_virtual_money;
        }
    }

    /**
     * A coupon usable on this order.
     */
    public static class ListBean {
        private int id;
        private String title;
        /**
         * 3 is a discount (折); otherwise an amount off.
         */
        private int type;
        /**
         * Minimum order in fen; 0 means none.
         */
        private int condition_amount;
        private int discount;
        /**
         * In fen.
         */
        private int amount;
        private long start_time;
        private long end_time;
        private int is_used;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        /**
         * Compare it with actual_penny_money, which is also in fen; a value of 0 always passes.
         */
        public int getCondition_amount() {
            return condition_amount;
        }

        /**
         * Holds the rate for type 3 coupons; amount holds the sum taken off for the other types.
         */
        public int getDiscount() {
            return discount;
        }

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
         * An int flag, not a boolean.
         */
        public int getIs_used() {
            return is_used;
        }
    }
}
