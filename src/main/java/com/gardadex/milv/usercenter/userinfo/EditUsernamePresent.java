/*
 * Sends an edited username to the server as a single-field profile update and tells the attached
 * EditUsernameActivity when it succeeds. Failures go to FailException.dealThrowable with the
 * activity as context.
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

public class EditUsernamePresent extends RxPresenter<EditUsernameActivity> implements EditSignImp.Present {
    @Override
    public void commit(String userName) {
        // Same request as EditUserInfoPresent.commitUserName, with only the third argument filled;
        // on success it calls commitSuccess and ignores the returned user info.
        addSubscrebe(
                RetrofitManager.getInstance(mView).getApiService(Api.class)
                        .updateUserInfo("username", null, userName, null, null)
                        .compose(RxUtil.<UserInfoBean>rxSchedulerHelper())
                        .subscribe(new Consumer<UserInfoBean>() {
                            @Override
                            public void accept(UserInfoBean userName) throws Exception {
                                mView.commitSuccess();
                                ToastHelper.showToast(mView, "更新用户名成功");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                FailException.dealThrowable(mView, e);
                            }
                        })
        );
    }
}
