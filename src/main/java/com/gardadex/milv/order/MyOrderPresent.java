package com.gardadex.milv.order;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.imp.MyOrderImp;

/**
 * Presenter of the orders screen. Each tab fragment loads and pages its own order list through
 * its own presenter (CustomOrderPresent, FollowOrderPresent), so nothing is requested here.
 */
public class MyOrderPresent extends RxPresenter<MyOrderActivity> implements MyOrderImp.Present {

    @Override
    public void getOrderList(int productType, int orderStatus) {
    }
}
