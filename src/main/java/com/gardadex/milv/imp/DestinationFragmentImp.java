/*
 * Requests a destination list by int country id; View receives a DestinationListBean, the same
 * type DestinationListImp and FollowImp deliver.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.DestinationListBean;

public interface DestinationFragmentImp {

    interface Present {

        void getDestinationList(int countryId);

    }

    interface View {

        void getDestinationListSuccess(DestinationListBean bean);

    }
}
