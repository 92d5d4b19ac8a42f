/*
 * Present has five parameterless requests: banner, home data, message count, location and theme
 * tourism. View has a success callback for each, and location can also fail. A successful location
 * yields a city id string.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.BannerBean;
import com.gardadex.milv.bean.HomeBean;
import com.gardadex.milv.bean.MessageNumBean;
import com.gardadex.milv.bean.ThemeTourismBean;

public interface HomeImp {
    interface Present {

        void getHomeBanner();

        //获取置顶目的地和套餐
        void getHomeData();

        void getMessageNum();

        void getLocation();

        void getThemeTourism();
    }

    interface View {
        void getBannerSuccess(BannerBean bean);

        void getHomeDataSuccess(HomeBean bean);

        void getMessageNumSuccess(MessageNumBean bean);

        void getLocationSuccess(String cityId);

        void getLocationFail();

        void getThemeTourismSuccess(ThemeTourismBean bean);
    }
}
