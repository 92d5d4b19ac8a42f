/*
 * Requests a paged strategy list filtered by int continent and country ids; View receives a
 * StrategysBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.StrategysBean;

public interface StrategysImp {
    interface Present {

        void getStrategys(int page,int continentId,int countryId);

    }

    interface View {

        void getStrategysSuccess(StrategysBean bean);

    }
}
