/*
 * Declares a parameterless fetch on Present; View receives a CommissionBean through a getData
 * method of the same name.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.CommissionBean;

public interface CommissionImp {
    interface Present {
        void getData();
    }

    interface View {
        void getData(CommissionBean bean);
    }
}
