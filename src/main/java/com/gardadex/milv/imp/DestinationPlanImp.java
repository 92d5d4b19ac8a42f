/*
 * Requests a plan list by continent and country ids passed as Strings; View gets a
 * CustomerPlanBean, matching the getPlanList pair in AllPlanFragmentImp.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.CustomerPlanBean;

public interface DestinationPlanImp {
    interface Present {

        void getPlanList(String continentId, String countryId);

    }

    interface View {
        void getPlanListSuccess(CustomerPlanBean bean);
    }
}
