/*
 * Issues MyCollectActivity's two requests through the shared Retrofit service and routes each
 * answer back to the view. getCollects reads the page from mView.nowPage, so the activity sets
 * that field before each call. deleteCollect shows progress and, on success, lets the view remove
 * the row it remembered. Both subscriptions are handed to addSubscrebe, and errors go to
 * FailException.
 */
package com.gardadex.milv.usercenter.collect;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.MyCollectBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.MyCollectsImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

/**
 * 我的收藏: pages the user's collections (the page is the screen's nowPage) and removes one.
 */
public class MyCollectPresent extends RxPresenter<MyCollectActivity> implements MyCollectsImp.Present {

    @Override
    public void getCollects() {
        // No showProgress here: the activity shows it for the first load, and refresh or load-more
        // use the layout's own indicators.
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getMyCollects(mView.nowPage)
                .compose(RxUtil.<MyCollectBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyCollectBean>() {
                    @Override
                    public void accept(MyCollectBean myCollectBean) throws Exception {
                        // Progress is hidden before the list changes, which also ends the progress
                        // of the first load.
                        mView.hideProgress();
                        mView.getCollectsSuccess(myCollectBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // showError hides the progress, marks the loads as failed and rolls
                        // nowPage back before the shared failure handling runs.
                        mView.showError(throwable.getMessage());
                        FailException.dealThrowable(mView, throwable);
                    }
                }));
    }

    @Override
    public void deleteCollect(String id) {
        // Progress stays up until the server answers, whether with success or failure.
        mView.showProgress();
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .cancelCollect(id)
                .compose(RxUtil.<ResponBean>rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean responBean) throws Exception {
                        // deleteSuccess removes the row the activity stored when the dialog was
                        // confirmed.
                        mView.hideProgress();
                        mView.deleteSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the row stays in the list.
                        mView.hideProgress();
                        FailException.dealThrowable(mView, throwable);
                    }
                }));
    }
}
