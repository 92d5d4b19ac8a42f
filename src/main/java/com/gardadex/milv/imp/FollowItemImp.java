/*
 * Declares two requests: hot destinations with no arguments, and follow travel filtered by
 * continent, country and type ids passed as Strings. View has one callback for each result bean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.FollowTravelBean;
import com.gardadex.milv.bean.HotDestinationBean;

public interface FollowItemImp {

    interface Present {
        void getHotDestination();

        void getFollowTravel(String continentId, String countryId, String typeId);
    }

    interface View {
        void getHotDestinationSuccess(HotDestinationBean bean);

        void getFollowTravelListSuccess(FollowTravelBean bean);
    }
}
