/*
 * Requests a QR code and a share rule; View gets a MyWXCodeBean and the rule as a String.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.MyWXCodeBean;

public interface MyQrcodeImp {

    interface Present{
        void getQRCode();
        void getShareRule();
    }

    interface View{
        void getQRCodeSuccess(MyWXCodeBean bean);

        void getShareRule(String rule);
    }
}
