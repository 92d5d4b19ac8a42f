/*
 * Issues the two commission requests for CommissionFragment and hands each reply to the view
 * overload that matches its type. getData() fetches the summary through getMemberInfo, and
 * getData(int) fetches one page of records through getCommissionInfo; each subscription is
 * registered with addSubscrebe. Both report failures through FailException.dealThrowable, which
 * shows a message only while the activity is still running.
 */
package com.gardadex.milv.usercenter.member;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.CommissionBean;
import com.gardadex.milv.bean.CommissionDetailBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.CommissionDetailImp;
import com.gardadex.milv.imp.CommissionImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

/**
 * 会员佣金: the member's commission summary and one page of the commission records.
 */
public class CommissionFragmentPresent extends RxPresenter<CommissionFragment> implements CommissionImp.Present, CommissionDetailImp.Present {

    @Override
    public void getData() {
        addSubscrebe(RetrofitManager.getInstance(mView.getContext())
                .getApiService(Api.class)
                .getMemberInfo()
                .compose(RxUtil.<CommissionBean>rxSchedulerHelper())
                .subscribe(new Consumer<CommissionBean>() {
                    @Override
                    public void accept(CommissionBean commissionBean) throws Exception {
                        mView.getData(commissionBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A summary failure only hides progress and does not call showError, so it
                        // leaves the record paging untouched.
                        mView.hideProgress();
                        FailException.dealThrowable(mView.getActivity(), throwable);
                    }
                }));
    }

    @Override
    public void getData(int page) {
        addSubscrebe(RetrofitManager.getInstance(mView.getContext())
                .getApiService(Api.class)
                .getCommissionInfo(page)
                .compose(RxUtil.<CommissionDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<CommissionDetailBean>() {
                    @Override
                    public void accept(CommissionDetailBean commissionDetailBean) throws Exception {
                        mView.hideProgress();
                        mView.getData(commissionDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // showError runs first so the fragment stops its refresh or load-more
                        // indicator and rolls back nowPage before the message is shown.
                        mView.showError(throwable.getMessage());
                        FailException.dealThrowable(mView.getActivity(), throwable);
                    }
                }));
    }
}
