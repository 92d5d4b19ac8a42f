/*
 * Detail is requested by an int country id and returned to View as a DestinationDetailBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.DestinationDetailBean;

public interface DestinationDetailImp {
    interface Present {

        void getDestinationDetail(int countryId);

    }

    interface View {

        void getDetailSuccess(DestinationDetailBean bean);

    }
}
