/*
 * Fetches by int type; View gets a FansBean through a same-named getData method.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.FansBean;

public interface FansImp {
    interface Present {
        void getData(int type);
    }

    interface View {
        void getData(FansBean bean);
    }
}
