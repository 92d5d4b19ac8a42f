/*
 * Runs MyGroupActivity's two requests, listing and deleting posts, through the shared Retrofit
 * service, each composed with RxUtil's rxSchedulerHelper. getDongtaiList takes its page from
 * mView.nowPage, so the activity adjusts that field before each call. Both subscriptions go to
 * addSubscrebe, and errors are passed to FailException.
 */
package com.gardadex.milv.usercenter.lvyougroup;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.MyDongtaiBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.MyDongtaiImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

/**
 * 我的动态: pages the user's own posts (the page is the screen's nowPage) and deletes one.
 */
public class MyGroupPresent extends RxPresenter<MyGroupActivity> implements MyDongtaiImp.Present {

    @Override
    public void getDongtaiList() {
        // No progress is shown here: the activity shows it for the first load, and a pull or
        // load-more shows the layout's own indicator.
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getMyDongtai(mView.nowPage)
                .compose(RxUtil.<MyDongtaiBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyDongtaiBean>() {
                    @Override
                    public void accept(MyDongtaiBean myDongtaiBean) throws Exception {
                        // Progress is hidden before the rows change, which also ends the first
                        // load's progress.
                        mView.hideProgress();
                        mView.getDongtaiListSuccess(myDongtaiBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // showError finishes the refresh and the load-more as failed and lowers
                        // nowPage before the general error handling runs.
                        mView.showError(throwable.getMessage());
                        FailException.dealThrowable(mView, throwable);
                    }
                }));
    }

    @Override
    public void deleteDongtai(int dongtaiId) {
        // Progress stays up until the delete answers, with either success or failure.
        mView.showProgress();
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .deleteDongtai(dongtaiId)
                .compose(RxUtil.<ResponBean>rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean responBean) throws Exception {
                        // deleteSuccess drops the row the activity remembered when the dialog was
                        // confirmed.
                        mView.hideProgress();
                        mView.deleteSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the post stays in the list.
                        mView.hideProgress();
                        FailException.dealThrowable(mView, throwable);
                    }
                }));
    }
}
