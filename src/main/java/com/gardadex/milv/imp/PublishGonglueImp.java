/*
 * Present picks photos, loads a draft by String id, and submits a strategy as an int id plus a
 * list of PublishGonglueBean. It also has a destroy hook; View gets the draft as a
 * StrategysDetailBean or commit success.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.PublishGonglueBean;
import com.gardadex.milv.bean.StrategysDetailBean;

import java.util.ArrayList;

public interface PublishGonglueImp {

    interface Present {

        void getPhoto(int maxCount);

        void activtyDestory();

        void getDraftDetail(String gonglueId);

        void commitStrategys(int gonglueId,ArrayList<PublishGonglueBean> list);

    }

    interface View {
        void getDetailSuccess(StrategysDetailBean bean);

        void commitSuccess();
    }
}
