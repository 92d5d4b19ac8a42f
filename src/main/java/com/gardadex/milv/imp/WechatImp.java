/*
 * The presenter takes an authorization code, and the view is told when login succeeds.
 */
package com.gardadex.milv.imp;

public interface WechatImp {
    interface View {
        void loginAuthorSuccess();
    }

    interface Present {
        void loginAuthor(String authorizationCode);
    }
}
