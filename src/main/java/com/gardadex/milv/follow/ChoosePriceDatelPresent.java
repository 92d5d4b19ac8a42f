/*
 * Sends the travel order through the Retrofit API service and reports the result back to the
 * activity. The response goes to mView.commitSuccess, and any error goes to
 * FailException.dealThrowable. The subscription is registered with addSubscrebe so the presenter
 * can manage its lifetime.
 */
package com.gardadex.milv.follow;

import android.app.Activity;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.ChoosePriceDateImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ChoosePriceDatelPresent extends RxPresenter<ChoosePriceDateActivity>
        implements ChoosePriceDateImp.Present{
    @Override
    public void commitOrder(final String productSn, final int adultNum, final int kidNum, String packageId, String dateId) {
        // A child count of 0 is passed as null: 2 adults and 0 children send 2 and null, while 1
        // child sends 1.
        Disposable disposable = RetrofitManager.getInstance(mView).getApiService(Api.class)
                .commitFollowTravelOrder(productSn,adultNum,kidNum==0?null:kidNum,packageId,dateId)
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean bean) throws Exception {
                        mView.commitSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable((Activity) mView,throwable);
                    }
                });

        // Keeping the Disposable lets RxPresenter dispose of the request together with its other
        // subscriptions.
        addSubscrebe(disposable);
    }
}
