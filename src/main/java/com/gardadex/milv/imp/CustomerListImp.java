/*
 * Declares a parameterless customer fetch on Present; View receives a CustomerListBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.CustomerListBean;

public interface CustomerListImp {

    interface Present {

        void getCustomers();

    }

    interface View {

        void getCustomersSuccess(CustomerListBean bean);

    }
}
