/*
 * Lists dongtai entries and likes one by int id. View gets the DongtaiBean, a boolean for like
 * added or cancelled, or a like failure.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.DongtaiBean;

public interface DongtaiImp {

    interface Present {

        void getDongtaiList();

        void addLike(int dongtaiId);

    }

    interface View {

        void getDongtaiSuccess(DongtaiBean bean);

        void addLikeSuccess(boolean addOrCancel);

        void addLikeFail();

    }
}
