/*
 * Lists collects and deletes one by String id. View gets a MyCollectBean or a delete success
 * signal.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.MyCollectBean;

public interface MyCollectsImp {
    interface Present {
        void getCollects();

        void deleteCollect(String id);
    }

    interface View {
        void getCollectsSuccess(MyCollectBean bean);

        void deleteSuccess();
    }
}
