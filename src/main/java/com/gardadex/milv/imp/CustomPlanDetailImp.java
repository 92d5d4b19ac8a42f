/*
 * Loads plan detail by String id and int source, and adds or removes a collect entry by product
 * id. View gets the PlanDetailBean, the collect outcome as a boolean, or a failure.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.PlanDetailBean;

public interface CustomPlanDetailImp {
    interface Present {
        void getPlanDetail(String id, int source);

        void addCollect(String productId, String title, String image, String type);

        void cancelCollet(String productId);
    }

    interface View {
        void getDetailSuccess(PlanDetailBean bean);

        void handleCollctSuccess(boolean isCollect);

        void handleCollctFail();
    }
}
