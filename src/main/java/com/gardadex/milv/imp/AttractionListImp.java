/*
 * Declares two void requests, a paged attraction query by city id and a city query. They are
 * matched by View callbacks taking an AttractionListBean and a DestinationBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.AttractionListBean;
import com.gardadex.milv.bean.DestinationBean;

public interface AttractionListImp {

    interface Present {

        void getAttractions(int page,int cityId);

        void getCity();
    }

    interface View {

        void getAttractions(AttractionListBean bean);

        void getCitySuccess(DestinationBean bean);
    }
}
