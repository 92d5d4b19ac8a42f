/*
 * Fetches one withdrawal record by id for GoldWithdrawActivity and hands a successful result to
 * getWithdrawSuccess. Failures go only to FailException, so the screen keeps whatever it already
 * showed.
 */
package com.gardadex.milv.usercenter.member;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.GoldWithdrawBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class GoldWithdrawPresent extends RxPresenter<GoldWithdrawActivity> implements GoldWithdrawImp.Present {


    @Override
    public void getWithdraw(String intentID) {
        addSubscrebe(
                RetrofitManager.getInstance(mView)
                        .getApiService(Api.class)
                        .getWithdrawForId(intentID)
                        .compose(RxUtil.<GoldWithdrawBean>rxSchedulerHelper())
                        .subscribe(new Consumer<GoldWithdrawBean>() {
                            @Override
                            public void accept(GoldWithdrawBean bean) throws Exception {
                                mView.getWithdrawSuccess(bean);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // No view callback follows an error, and no progress is hidden
                                // here.
                                FailException.dealThrowable(mView,throwable);
                            }
                        })
        );

    }
}
