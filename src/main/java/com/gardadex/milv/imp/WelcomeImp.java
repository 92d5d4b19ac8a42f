/*
 * The presenter fetches start pages in two ways, and the view receives a list of picture strings
 * or a failure.
 */
package com.gardadex.milv.imp;

import java.util.ArrayList;

public interface WelcomeImp {
    interface View {
        void getPageSuccess(ArrayList<String>imgList);
        void getPageFail();
    }

    interface Present {
        void getPage();
        void getMemberPage();
    }
}
