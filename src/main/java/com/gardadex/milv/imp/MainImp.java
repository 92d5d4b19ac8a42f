/*
 * Present checks for updates, loads a default config, and fetches or draws coupons. View gets
 * UpdateInfo, a MainCouponsBean, a draw signal and loginOverDue; no View method matches
 * getDefaultConfig.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.MainCouponsBean;
import com.gardadex.milv.bean.UpdateInfo;

public interface MainImp {
    interface Present {
        void checkUpdate();

        void getDefaultConfig();

        void getCoupons();

        void drawCoupons();
    }

    interface View {
        void checkUpdateSuccess(UpdateInfo bean);

        void getCoupons(MainCouponsBean bean);

        void drawCoupons();

        void loginOverDue();
    }
}
