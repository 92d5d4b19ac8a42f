/*
 * Fetches user info and logs out. View receives a UserInfoBean or exit success, as
 * EditUserInfoImp's View does.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.UserInfoBean;

public interface UserImp {

    interface Present {

        void getUserInfo();

        void exitLogin();

    }

    interface View {

        void getUserInfoSuccess(UserInfoBean bean);

        void exitSuccess();

    }

}
