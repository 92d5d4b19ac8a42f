/*
 * Commits one String of text; View is told only of success.
 */
package com.gardadex.milv.imp;

public interface EditSignImp {
    interface Present {
        void commit(String text);
    }

    interface  View{
        void commitSuccess();
    }
}
