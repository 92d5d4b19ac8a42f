/*
 * Declares one void city request, paired with a View callback that takes the resulting
 * DestinationBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.DestinationBean;

public interface ChooseDesinationImp {

    interface Present{
        void getCity();
    }

    interface View{
        void getCitySuccess(DestinationBean bean);
    }
}
