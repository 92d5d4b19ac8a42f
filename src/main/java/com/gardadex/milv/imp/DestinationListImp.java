/*
 * Declares a parameterless tab request; its View callback, getAllCustomPlanTab, takes a
 * DestinationListBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.DestinationListBean;

public interface DestinationListImp {
    interface Present {
        void getDetinationTab();
    }

    interface View {

        void getAllCustomPlanTab(DestinationListBean bean);

    }
}
