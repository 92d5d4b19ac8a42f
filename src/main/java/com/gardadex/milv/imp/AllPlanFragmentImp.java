/*
 * Pairs a Present interface of four void requests with a View interface whose four callbacks each
 * take one bean type. Because every request returns void, results can only come back through View
 * or through other side effects.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.AllCustomPlanBean;
import com.gardadex.milv.bean.CustomPlanWithCountryBean;
import com.gardadex.milv.bean.CustomerPlanBean;
import com.gardadex.milv.bean.DestinationBean;

public interface AllPlanFragmentImp {

    interface Present {

        void getPlanList(String continentId, String countryId);

        void getAllCustomPlan(int page);

        void getCustomPlan(int travelId);

        void getCity();
    }

    interface View {
        void getPlanListSuccess(CustomerPlanBean bean);

        void getAllCustomPlanSuccess(AllCustomPlanBean bean);

        void getCustomPlanSuccess(CustomPlanWithCountryBean bean);

        void getCitySuccess(DestinationBean bean);
    }
}
