/*
 * Has the same shape as CustomPlanDetailImp, but detail is fetched by an int product id alone and
 * arrives as a FollowTravelDetailBean. Adding and cancelling a collect both use String product
 * ids.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.FollowTravelDetailBean;

public interface FollowTravelDetaiImp {
    interface Present {
        void getFollowTravelDetail(int productId);

        void addCollect(String productId, String title, String image, String type);

        void cancelCollet(String productId);
    }

    interface View {
        void getDetailSuccess(FollowTravelDetailBean bean);

        void handleCollctSuccess(boolean isCollect);

        void handleCollctFail();
    }
}
