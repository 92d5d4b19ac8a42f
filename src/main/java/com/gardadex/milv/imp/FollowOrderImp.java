/*
 * Declares a parameterless order list request; View receives one FollowOrderBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.FollowOrderBean;

public interface FollowOrderImp {

    interface Present {

        void getOrderList();
    }

    interface View {

        void getOrderListSuccess(FollowOrderBean bean);
    }
}
