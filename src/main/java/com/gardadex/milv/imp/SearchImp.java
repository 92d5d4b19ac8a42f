/*
 * Declares a keyword search with a clearRequest companion; View receives one SearchBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.SearchBean;

public interface SearchImp {

    interface Present {
        void searchAll(String keyword);

        void clearRequest();
    }

    interface View {
        void searchAllSuccess(SearchBean bean);
    }
}
