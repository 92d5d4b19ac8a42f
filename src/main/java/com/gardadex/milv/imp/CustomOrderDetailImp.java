/*
 * Present loads, cancels and confirms an order by String id, and can cancel a countdown timer.
 * View receives the detail bean, calls to show or hide travel time, and cancel or confirm success.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.CustomOrderDetailBean;

public interface CustomOrderDetailImp {
    interface Present {
        void getOrderDetail(String orderId);

        void cancelCountDownTimer();

        void cancelOrder(String orderId);

        void confirmOrder(String orderId);

    }

    interface View {
        void getOrderDetailSuccess(CustomOrderDetailBean bean);

        void showTravelTime(int startTime, int expire_day, boolean isExpire);

        void hideTravelTime();

        void cancelOrderSuccess();

        void confirmOrderSuccess();
    }
}
