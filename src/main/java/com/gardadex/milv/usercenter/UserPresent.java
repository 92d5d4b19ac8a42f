package com.gardadex.milv.usercenter;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.LogoutBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.bean.UserInfoBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.UserImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

/**
 * 用户个人中心
 */

public class UserPresent extends RxPresenter<UserFragment> implements UserImp.Present {

    /**
     * Both requests resolve the context of mView when called, so the view must be attached.
     * Failures go to FailException together with the view's activity.
     */
    @Override
    public void exitLogin() {
        addSubscrebe(RetrofitManager.getInstance(mView.getContext()).getApiService(Api.class).logout(new LogoutBean())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean result) throws Exception {
                        // The logout response is not inspected. Any emitted result counts as a
                        // completed exit.
                        mView.exitSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable(mView.getActivity(), throwable);
                    }
                }));
    }

    @Override
    public void getUserInfo() {
        addSubscrebe(RetrofitManager.getInstance(mView.getContext()).getApiService(Api.class).getUserInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean result) throws Exception {
                        // Delivers the whole bean. The fragment reads the user id, name, phone and
                        // avatar from its data.
                        mView.getUserInfoSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable(mView.getActivity(), throwable);
                    }
                }));
    }
}
