/*
 * Network side of the withdraw-deposit screen: getData loads the pre-withdrawal data, deleteCard
 * removes a bank card, and tiJiao submits a withdrawal. Each method builds a call from the shared
 * Api service with the activity as context and registers the subscription with addSubscrebe. It
 * hides progress on success or failure. It then either hands the result to the matching view
 * method or passes the error to FailException.
 */
package com.gardadex.milv.usercenter.member;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.PreWithdrawDepositBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.bean.WithdrawDepositResultBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.WithDrawDepositberImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class WithDrawDepositPresent extends RxPresenter<WithdrawDepositActivity> implements WithDrawDepositberImp.Present {


    @Override
    public void getData() {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                        .getwithdrawsReady()
                        .compose(RxUtil.<PreWithdrawDepositBean>rxSchedulerHelper())
                        .subscribe(new Consumer<PreWithdrawDepositBean>() {
                            @Override
                            public void accept(PreWithdrawDepositBean preWithdrawDepositBean) throws Exception {
                                // Progress is hidden before the view sees data, on this path and
                                // on every other path in this class.
                                mView.hideProgress();
                                mView.getData(preWithdrawDepositBean);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.hideProgress();
                                // On failure the view gets no data callback, only the progress
                                // hide and FailException's handling.
                                FailException.dealThrowable(mView, throwable);
                            }
                        })
        );
    }

    @Override
    public void deleteCard(int id) {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .deleteBanksCard(id+"")
                .compose(RxUtil.<ResponBean>rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean responBean) throws Exception {
                        mView.hideProgress();
                        // Success only signals the view; the response body is not passed on.
                        mView.deleteCard();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        FailException.dealThrowable(mView, throwable);
                    }
                }));

    }


    @Override
    public void tiJiao(int amount, int cardId) {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .withdraws(cardId,amount)
                .compose(RxUtil.<WithdrawDepositResultBean>rxSchedulerHelper())
                .subscribe(new Consumer<WithdrawDepositResultBean>() {
                    @Override
                    public void accept(WithdrawDepositResultBean withdrawDepositResultBean) throws Exception {
                        mView.hideProgress();
                        // The whole result bean is passed on for the activity to act on.
                        mView.tiJiao(withdrawDepositResultBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        FailException.dealThrowable(mView, throwable);
                    }
                }));
    }
}
