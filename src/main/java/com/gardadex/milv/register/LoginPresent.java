/*
 * Holds the login screen's password and captcha logic and works on LoginActivity's bound views
 * directly. login checks the phone, the password and, once a captcha is required, the captcha
 * text. It then sends the phone, the MD5 of the password and the captcha to the server. getImgCode
 * fetches the captcha image, and loginQQ checks a QQ openid and token with the server. mErrorNum
 * counts failures of both password logins and captcha fetches; past a threshold it sets
 * isShowCode, which makes the captcha mandatory. Every request is passed to addSubscrebe.
 */
package com.gardadex.milv.register;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.gardadex.milv.R;
import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.LoginBean;
import com.gardadex.milv.bean.OtherLoginBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.LoginImp;
import com.gardadex.milv.util.FailException;
import com.gardadex.milv.util.MD5Util;
import com.gardadex.milv.view.CustomToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class LoginPresent extends RxPresenter<LoginActivity> implements LoginImp.Present {

    /**
     * Shared by login and getImgCode, and only ever incremented.
     */
    private int mErrorNum;
    /**
     * Once true it stays true, so every later login needs a captcha.
     */
    private boolean isShowCode;

    @Override
    public void getImgCode() {
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getImgCode(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // decodeStream returns null for bytes it cannot decode, which leaves the
                        // image view empty.
                        Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                        mView.mIvImgCode.setImageBitmap(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mErrorNum++;
                        // The threshold here is three or more, against more than three in login.
                        // With the shared counter, two failed logins followed by one failed image
                        // fetch reach 3 and show the row.
                        if(mErrorNum >= 3){
                            // shows the row only: the user taps the image to try again
                            mView.mCodeLayout.setVisibility(View.VISIBLE);
                            isShowCode = true;
                        }
                        // Error reporting is left to FailException.
                        FailException.dealThrowable((Activity) mView, throwable);
                    }
                }));
    }

    @Override
    public void login() {
        // Inputs are trimmed, so input that is only spaces counts as empty.
        String phone = mView.mEdtPhone.getText().toString().trim();
        String imgCode = mView.mEdtImgCode.getText().toString().trim();
        String password = mView.mEdtPassWord.getText().toString().trim();

        // Checks run in order: phone, then password, then the captcha only when isShowCode is set.
        // The first failure shows a toast and no request is sent.
        if(TextUtils.isEmpty(phone)){
            new CustomToast(mView, "手机号不能为空", mView.getString(R.string.icon_warnning));
            return;
        } else if(TextUtils.isEmpty(password)){
            new CustomToast(mView, "密码不能为空", mView.getString(R.string.icon_warnning));
            return;
        } else if(isShowCode && TextUtils.isEmpty(imgCode)){
            new CustomToast(mView, "请填写验证码", mView.getString(R.string.icon_warnning));
            return;
        }

        // Disabling the button and showing progress blocks repeated submissions until one of the
        // callbacks runs.
        mView.mBtnLogin.setEnabled(false);
        mView.showProgress();
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .login(phone, 1, null, MD5Util.encryptMD5(password), imgCode)
                .compose(RxUtil.<LoginBean>rxSchedulerHelper())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        mView.hideProgress();
                        mView.loginSuccess(loginBean);
                        mView.mBtnLogin.setEnabled(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.mBtnLogin.setClickable(true);
                        mView.hideProgress();
                        mErrorNum++;
                        // Starting from 0, the fourth failed login makes the counter 4 and calls
                        // showImgCode. Every failure after that loads a fresh captcha image.
                        if(mErrorNum > 3){
                            mView.showImgCode();
                            isShowCode = true;
                        }
                        // The button is re-enabled on both success and failure.
                        mView.mBtnLogin.setEnabled(true);
                        FailException.dealThrowable((Activity) mView, throwable);
                    }
                }));
    }

    @Override
    public void loginQQ(final String openidString, final String access_token) {
        addSubscrebe(RetrofitManager.getInstance(mView).
                getApiService(Api.class).
                qqAuth(openidString, access_token)
                .compose(RxUtil.<OtherLoginBean>rxSchedulerHelper())
                .subscribe(new Consumer<OtherLoginBean>() {
                    @Override
                    public void accept(OtherLoginBean bean) throws Exception {
                        mView.hideProgress();
                        mView.loginQQsuccess(bean, openidString, access_token);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Hides the progress shown when the QQ button was tapped.
                        mView.hideProgress();
                        FailException.dealThrowable((Activity) mView, throwable);
                    }
                }));
    }
}
