/*
 * Runs the update-check request for SettingActivity and passes the response to checkUpdateSuccess.
 * Errors go to FailException.dealThrowable, with the view cast to Activity.
 */
package com.gardadex.milv.usercenter.setting;

import android.app.Activity;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.UpdateInfo;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class SettingPresent extends RxPresenter<SettingActivity> implements SettingImp.Present{
    @Override
    public void checkUpdate() {
        // The request is composed with RxUtil's scheduler helper and its subscription is handed to
        // addSubscrebe; both the request and the callbacks use mView.
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).checkUpdate()
                .compose(RxUtil.<UpdateInfo>rxSchedulerHelper())
                .subscribe(new Consumer<UpdateInfo>() {
                    @Override
                    public void accept(UpdateInfo info) throws Exception {
                        // The whole UpdateInfo is passed on unchanged, and the version comparison
                        // happens in the activity.
                        mView.checkUpdateSuccess(info);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable((Activity) mView, throwable);
                    }
                }));
    }
}
