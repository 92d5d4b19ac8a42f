/*
 * Present requests an image code, a login with no arguments, and a QQ login with open id and
 * token. View's QQ callback gets both strings back alongside an OtherLoginBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.LoginBean;
import com.gardadex.milv.bean.OtherLoginBean;

public interface LoginImp {

    interface Present {

        void getImgCode();

        void login();

        void loginQQ(String openId,String token);

    }

    interface View {

        void showImgCode();

        void loginSuccess(LoginBean bean);

        void loginQQsuccess(OtherLoginBean bean,String openId,String token);
    }

}
