/*
 * Loads one attraction's detail by id and hands the result to the detail screen.
 */
package com.gardadex.milv.destination;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.AttractionDetailBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.AttractionDetailImp;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AttractionDetailPresent extends RxPresenter<AttractionsDetailActivity> implements AttractionDetailImp.Present {
    @Override
    public void getAttractionDetail(int id) {
        // The request runs through RxUtil's scheduler helper. Success passes the whole bean to
        // getDetailSuccess, failure passes only the throwable's message to showError, and the
        // subscription is registered with addSubscrebe.
        Disposable subscription = RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getAttracationDetail(id)
                .compose(RxUtil.<AttractionDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<AttractionDetailBean>() {
                    @Override
                    public void accept(AttractionDetailBean attractionDetailBean) throws Exception {
                        mView.getDetailSuccess(attractionDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());
                    }
                });
        addSubscrebe(subscription);
    }
}
