/*
 * Saves the signature by calling updateUserInfo with the TYPE_SIGN type and the text, passing null
 * for the other three arguments. RxUtil.rxSchedulerHelper is applied before subscribing, and the
 * subscription goes through addSubscrebe. On success it first calls commitSuccess, which starts
 * the delayed finish, and then shows a success toast. Failures go to FailException.dealThrowable.
 */
package com.gardadex.milv.usercenter.userinfo;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.UserInfoBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.EditSignImp;
import com.gardadex.milv.util.FailException;
import com.gardadex.milv.util.ToastHelper;

import io.reactivex.functions.Consumer;

public class EditSignPresent extends RxPresenter<EditSignActivity> implements EditSignImp.Present {
    @Override
    public void commit(String text) {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).updateUserInfo(EditUserInfoActivity.TYPE_SIGN, text, null, null, null)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) throws Exception {
                        mView.commitSuccess();
                        ToastHelper.showToast(mView,"更新个性签名成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable(mView,throwable);
                    }
                }));
    }
}
