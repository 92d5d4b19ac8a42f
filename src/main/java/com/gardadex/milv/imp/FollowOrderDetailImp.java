/*
 * Mirrors CustomOrderDetailImp method for method, except that the detail arrives as a
 * FollowOrderDetailBean. Orders are addressed by String id, and a countdown timer can be
 * cancelled.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.FollowOrderDetailBean;

public interface FollowOrderDetailImp {
    interface Present {
        void getOrderDetail(String orderId);

        void cancelCountDownTimer();

        void cancelOrder(String orderId);

        void confirmOrder(String orderId);

    }

    interface View {
        void getOrderDetailSuccess(FollowOrderDetailBean bean);

        void showTravelTime(int startTime, int expire_day, boolean isExpire);

        void hideTravelTime();

        void cancelOrderSuccess();

        void confirmOrderSuccess();
    }
}
