/*
 * Declares a parameterless history request; View receives a LvbiHistoryBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.LvbiHistoryBean;

public interface LvbiHistoryImp {

    interface Present {

        void getHistory();
    }

    interface View {

        void getHistorySuccess(LvbiHistoryBean bean);

    }

}
