/*
 * Issues the two network requests for the QR code screen and passes each result back to
 * MyQrCodeActivity. Each request is built from the Api service, composed with RxUtil's scheduler
 * helper and handed to addSubscrebe. Successes go to a view callback and failures go to
 * FailException.dealThrowable, with the view cast to Activity. Both methods read mView when
 * building the request and again when delivering the result.
 */
package com.gardadex.milv.usercenter.qrcode;

import android.app.Activity;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.MyWXCodeBean;
import com.gardadex.milv.bean.QrCodeShareRuleBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.MyQrcodeImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class MyQrCodePresent extends RxPresenter<MyQrCodeActivity> implements MyQrcodeImp.Present {

    @Override
    public void getQRCode() {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).getMywxacode()
                .compose(RxUtil.<MyWXCodeBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyWXCodeBean>() {
                    @Override
                    public void accept(MyWXCodeBean myWXCodeBean) throws Exception {
                        // The whole bean goes to the view, which reads the code URL and the share
                        // code from its data.
                        mView.getQRCodeSuccess(myWXCodeBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable((Activity) mView, throwable);
                    }
                }));
    }

    @Override
    public void getShareRule() {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).getShareRule()
                .compose(RxUtil.<QrCodeShareRuleBean>rxSchedulerHelper())
                .subscribe(new Consumer<QrCodeShareRuleBean>() {
                    @Override
                    public void accept(QrCodeShareRuleBean qrCodeShareRuleBean) throws Exception {
                        // Only the content string is passed on; the view renders it into the tip
                        // dialog and then hides the progress indicator.
                        mView.getShareRule(qrCodeShareRuleBean.getData().getContent());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the view's getShareRule is not called, and error handling is
                        // left entirely to FailException.dealThrowable.
                        FailException.dealThrowable((Activity) mView, throwable);
                    }
                }));
    }
}
