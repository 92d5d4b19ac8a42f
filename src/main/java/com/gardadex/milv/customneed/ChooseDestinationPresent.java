/*
 * Fetches the destination tree for ChooseDestinationActivity. getCity builds the Api service
 * through RetrofitManager, applies RxUtil's scheduler helper and passes the subscription to
 * addSubscrebe. A reply goes to the view's getCitySuccess, and any error goes to
 * FailException.dealThrowable with the view cast to Activity.
 */
package com.gardadex.milv.customneed;

import android.app.Activity;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.DestinationBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.ChooseDesinationImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class ChooseDestinationPresent extends RxPresenter<ChooseDestinationActivity> implements ChooseDesinationImp.Present {
    @Override
    public void getCity() {
        // mView must be set before getCity runs, because it is used both to get the
        // RetrofitManager and in both callbacks.
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getDestinationCityList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<DestinationBean>() {
                    @Override
                    public void accept(DestinationBean destinationBean) throws Exception {
                        mView.getCitySuccess(destinationBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable((Activity) mView, throwable);
                    }
                }));
    }
}
