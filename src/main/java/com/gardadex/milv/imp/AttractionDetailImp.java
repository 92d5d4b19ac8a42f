/*
 * Declares one void request taking an int attraction id and one View callback that receives an
 * AttractionDetailBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.AttractionDetailBean;

public interface AttractionDetailImp {
    interface Present {

        void getAttractionDetail(int attractionId);

    }

    interface View {

        void getDetailSuccess(AttractionDetailBean bean);
    }
}
