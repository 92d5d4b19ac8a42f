/*
 * Fetches the user info for WalletActivity and passes its virtual_money value to getMoneySuccess.
 * The subscription is registered through addSubscrebe. Failures go to FailException.dealThrowable,
 * with the activity passed as an Activity.
 */
package com.gardadex.milv.usercenter.wallet;

import android.app.Activity;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.UserInfoBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.WalletImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class WalletPresent extends RxPresenter<WalletActivity> implements WalletImp.Present {
    @Override
    public void getMoney() {
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class).getUserInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) throws Exception {
                        // getData() is used without a null check, so the response must carry data.
                        mView.getMoneySuccess(userInfoBean.getData().getVirtual_money());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // mView is a WalletActivity, which the cast passes on as the Activity this
                        // call takes.
                        FailException.dealThrowable((Activity) mView, throwable);
                    }
                }));
    }
}
