/*
 * Requests a plan list by int customer id; View receives a CustomerPlanBean, the same type
 * DestinationPlanImp delivers.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.CustomerPlanBean;

public interface CustomerPlanImp {
    interface Present {

        void getPlanList(int customerId);

    }

    interface View {
        void getPlanListSuccess(CustomerPlanBean bean);
    }
}
