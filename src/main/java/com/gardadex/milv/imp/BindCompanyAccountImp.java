/*
 * Submits a String account, and a String message comes back through View.
 */
package com.gardadex.milv.imp;

public interface BindCompanyAccountImp {

    interface Present {
        void bindAccount(String account);
    }

    interface View {
        void bindSuccess(String message);
    }
}
