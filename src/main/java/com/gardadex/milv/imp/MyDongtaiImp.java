/*
 * Lists dongtai entries and deletes one by int id. View gets a MyDongtaiBean or delete success.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.MyDongtaiBean;

public interface MyDongtaiImp {
    interface Present {
        void getDongtaiList();

        void deleteDongtai(int dongtaiId);
    }

    interface View {
        void getDongtaiListSuccess(MyDongtaiBean bean);

        void deleteSuccess();
    }
}
