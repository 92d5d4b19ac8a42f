/*
 * Sends the enterprise code to the bindCompanyAccount endpoint and reports the result to the bound
 * activity. The request runs on the io scheduler and its callbacks run on the Android main thread,
 * so bindSuccess and the failure handler can touch views. The subscription is registered through
 * addSubscrebe. A success passes enterprise_name from the response data to mView.bindSuccess, and
 * any error goes to FailException.dealThrowable.
 */
package com.gardadex.milv.usercenter.userinfo;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.BindCompanyAccoutBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.imp.BindCompanyAccountImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BindCompanyAccountPresent extends RxPresenter<BindCompanyAccountActivity> implements BindCompanyAccountImp.Present {
    @Override
    public void bindAccount(String password) {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).bindCompanyAccount(password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BindCompanyAccoutBean>() {
                    @Override
                    public void accept(BindCompanyAccoutBean bindCompanyAccoutBean) throws Exception {
                            mView.bindSuccess(bindCompanyAccoutBean.getData().getEnterprise_name());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable(mView, throwable);
                    }
                }));
    }
}
