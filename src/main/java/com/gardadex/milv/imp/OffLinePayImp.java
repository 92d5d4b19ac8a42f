/*
 * Declares a photo-adding request and a submission of order id, order number, real name, pay
 * account, int pay type and photo. View is told only of success.
 */
package com.gardadex.milv.imp;

public interface OffLinePayImp {

    interface Present {

        void addPhoto();

        void commitInformation(String orderID, String orderNo, String realName, String payAccount, int payType, String photo);
    }

    interface View {
        void commitSuccess();
    }
}
