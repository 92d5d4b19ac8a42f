/*
 * Fetches by int id on Present; View gets a CommissionDetailBean through a same-named getData
 * overload.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.CommissionDetailBean;

public interface CommissionDetailImp {
    interface Present {
        void getData(int id);
    }

    interface View {
        void getData(CommissionDetailBean bean);
    }
}
