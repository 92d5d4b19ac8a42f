/*
 * Makes the network calls behind the forgot-password screen. sendSms requests a reset code and, on
 * success, starts a 60-second countdown on the view's send label. changePsw submits the phone, the
 * code and the MD5-hashed password and calls changeSuccess when it succeeds. Both calls run on the
 * io scheduler, deliver results on the Android main thread, are registered with addSubscrebe, and
 * send errors to FailException.dealThrowable.
 */
package com.gardadex.milv.register;

import android.os.CountDownTimer;
import android.util.Log;

import com.gardadex.milv.R;
import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.imp.FindPswImp;
import com.gardadex.milv.util.FailException;
import com.gardadex.milv.util.MD5Util;
import com.gardadex.milv.view.CustomToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FindPswPresent extends RxPresenter<FindPswActivity> implements FindPswImp.Prsent{

    /**
     * Holds the latest countdown started by sendSms and stays null until a code has been sent,
     * which destory checks.
     */
    private CountDownTimer mCountDownTimer;
    @Override
    public void changePsw(String phone, String code, String psw) {
        // Progress appears before the request, and both result handlers hide it.
        mView.showProgress();

        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .forgotPsw(phone,code, MD5Util.encryptMD5(psw))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean bean) throws Exception {
                        mView.hideProgress();
                        mView.changeSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideProgress();
                        FailException.dealThrowable(mView,e);
                    }
                }));


    }

    @Override
    public void sendSms(String phone) {
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .sendForgotSms(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean bean) throws Exception {
                        new CustomToast(mView,"发送验证码成功",mView.getString(R.string.icon_success));
                        // Ticks once per second for 60 seconds, disabling the label and showing
                        // the whole seconds left, e.g. 30500 ms left shows "30s". onFinish makes
                        // it clickable again with its send-code text.
                        mCountDownTimer=new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                mView.mTvSendCode.setClickable(false);
                                Log.d("cola","time");
                                mView.mTvSendCode.setText(String.valueOf(millisUntilFinished / 1000) + "s");

                            }

                            @Override
                            public void onFinish() {
                                mView.mTvSendCode.setClickable(true);
                                mView.mTvSendCode.setText("发送验证码");

                            }
                        }.start();

                    }
                }, new Consumer<Throwable>() {
                    // A failed send starts no countdown, so the label keeps its current state and
                    // the error is only reported.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        FailException.dealThrowable(mView,e);
                    }
                }));
    }

    /**
     * Does nothing before any code has been sent, while the timer is still null. Otherwise it
     * cancels only the latest timer.
     */
    public void destory(){
        if (mCountDownTimer!=null){
            mCountDownTimer.cancel();

        }
    }
}
