package com.gardadex.milv.imp;

import com.gardadex.milv.bean.AttractionListBean;
import com.gardadex.milv.bean.DestinationBean;

public interface AttractionListImp {

    interface Present {

        void getAttractions(int continentId,int countryId);

        void getCity();
    }

    interface View {

        void getAttractions(AttractionListBean bean);

        void getCitySuccess(DestinationBean bean);
    }
}
