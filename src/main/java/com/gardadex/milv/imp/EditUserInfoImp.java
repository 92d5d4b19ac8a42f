/*
 * Present handles head image selection and upload by path, sex, user name and sign updates,
 * logout, and an activity-destroy hook. View gets an updated UserInfoBean or logout success.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.UserInfoBean;

public interface EditUserInfoImp {
    interface Present {

        void activtyDestory();

        void selectHeadImg();

        void uploadHeadImg(String headImgPath);

        void selectSex(String sex);

        void commitUserName(String userName);

        void commitSign(String sign);

        void exitLogin();
    }

    interface View {

        void updateSuccess(UserInfoBean bean);

        void exitSuccess();

    }
}
