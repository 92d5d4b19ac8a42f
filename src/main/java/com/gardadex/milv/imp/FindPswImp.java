/*
 * Declares View, with one password-change success callback, and Prsent as spelled, with SMS and
 * password change requests.
 */
package com.gardadex.milv.imp;

public interface FindPswImp {
    interface View {
        void changeSuccess();
    }

    interface Prsent {

        //获取验证码
        void sendSms(String phone);

        //修改密码
        void changePsw(String phone, String password, String code);
    }
}
