/*
 * Present loads detail, likes, records reads and rewards by an int gonglue id, and adds or cancels
 * a collect by String ids. View gets the detail bean, a like flag or failure, a collect flag or
 * failure, and reward success or a failure message; addRead has no matching callback.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.StrategysDetailBean;

public interface StrategysDetailImp {
    interface Present {

        void getStrategysDetail(int gonglueId);

        void addLike(int gonglueId);

        void addRead(int gonglueId);

        //收藏
        void addCollect(String productId, String title, String image, String type);

        //取消收藏
        void cancelCollet(String productId, String uesId);

        void reward(int gonglueId, String rewardAmount);

    }

    interface View {

        void getDetailSuccess(StrategysDetailBean bean);

        void addLikeSuccess(boolean addOrCancel);

        void addLikeFail();

        void handleCollctSuccess(boolean isCollect);

        void handleCollctFail();

        void rewardSuccess();

        void rewardFail(String message);
    }
}
