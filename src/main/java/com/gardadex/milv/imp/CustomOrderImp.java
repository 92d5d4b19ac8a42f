/*
 * Requests orders by int status; View gets the list of DataBean items nested in
 * CustomOrderListBean plus a flag telling whether that list is empty.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.CustomOrderListBean;

import java.util.List;

public interface CustomOrderImp {

    interface Present {

        void getOrderList(int orderStatus);

    }

    interface View {

        void getOrderList(List<CustomOrderListBean.ListBean.DataBean> list, boolean isEmpty);

    }
}
