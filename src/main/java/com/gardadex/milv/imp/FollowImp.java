/*
 * Declares a parameterless getContinet request; View receives the continents as a
 * DestinationListBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.DestinationListBean;

public interface FollowImp {

    interface Present{
        void getContinet();
    }

    interface View{
        void getContinentSuccess(DestinationListBean bean);
    }
}
