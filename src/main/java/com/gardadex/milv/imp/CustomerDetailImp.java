/*
 * Requests a customer by int id and answers on View with a CustomerBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.CustomerBean;

public interface CustomerDetailImp {

    interface Present {

        void getInfo(int customerId);

    }

    interface View {

        void getDetailSuccess(CustomerBean bean);

    }
}
