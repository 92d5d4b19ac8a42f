/*
 * Present checks permission, looks up the location, submits an order and tears down the location
 * client. View hears a city id, a location failure or order success.
 */
package com.gardadex.milv.imp;

public interface CustomNeedImp {

    interface Present {
        void checkPermission();

        void getLocationCity();

        void commitOrder();

        void destoryLocationClient();
    }

    interface View {

        void getLocationSuccess(String cityid);

        void getLocationFail();

        void commitOrderSuccess();
    }

}
