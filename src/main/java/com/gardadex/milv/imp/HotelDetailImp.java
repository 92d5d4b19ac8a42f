/*
 * Fetches hotel detail by int id and delivers it to View as a HotelDetailBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.HotelDetailBean;

public interface HotelDetailImp {
    interface Present {

        void getHotelDetail(int hotelId);

    }

    interface View {

        void getDetailSuccess(HotelDetailBean bean);
    }
}
