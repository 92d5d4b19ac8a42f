/*
 * Declares a parameterless money request; View gets the amount as a String.
 */
package com.gardadex.milv.imp;

public interface WalletImp {
    interface Present {

        void getMoney();

    }

    interface View {
        void getMoneySuccess(String money);
    }
}
