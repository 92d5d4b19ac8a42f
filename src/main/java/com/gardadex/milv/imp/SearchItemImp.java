/*
 * Searches by String type and int page number; View receives an ArrayList of AllSearchBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.AllSearchBean;

import java.util.ArrayList;

public interface SearchItemImp {
    interface Present {

        void search(String type, int pageNo);

    }

    interface View {
        void searchSuccess(ArrayList<AllSearchBean> list);
    }
}
