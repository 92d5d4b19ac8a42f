/*
 * Pairs the presenter's two requests, a coupon page and the rule text, with the view callbacks
 * that receive each result.
 */
package com.gardadex.milv.discountCoupon;

import com.gardadex.milv.bean.DisCountCouponBean;

public interface DiscountCouponImp {
    interface Present {
        void getCoupons(int page);
        void getShareRule();
    }

    interface View {
        void getCoupons(DisCountCouponBean bean);
        void getShareRule(String content);
    }
}
