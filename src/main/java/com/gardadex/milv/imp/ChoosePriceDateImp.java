/*
 * Submits an order from a product id, adult and child counts and String start and end dates; View
 * is told only of success.
 */
package com.gardadex.milv.imp;

public interface ChoosePriceDateImp {

    interface Present{
        void commitOrder(String productId, int adultCount, int childCount,
                         String startDate, String endDate);
    }

    interface View{
        void commitSuccess();
    }
}
