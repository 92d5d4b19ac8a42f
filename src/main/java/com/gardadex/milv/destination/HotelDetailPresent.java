/*
 * Fetches one hotel's detail by id. The bean goes to HotelDetailActivity.getDetailSuccess, and on
 * failure the throwable's message goes to showError.
 */
package com.gardadex.milv.destination;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.HotelDetailBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.HotelDetailImp;

import io.reactivex.functions.Consumer;

public class HotelDetailPresent extends RxPresenter<HotelDetailActivity> implements HotelDetailImp.Present {
    @Override
    public void getHotelDetail(int id) {
        // The activity itself is passed as the context for RetrofitManager, and addSubscrebe
        // tracks the subscription.
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .hotelDetail(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<HotelDetailBean>() {
                    @Override
                    public void accept(HotelDetailBean hotelDetailBean) throws Exception {
                        // No paging or loading indicator is involved here, so success only
                        // forwards the bean.
                        mView.getDetailSuccess(hotelDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());
                    }
                }));
    }
}
