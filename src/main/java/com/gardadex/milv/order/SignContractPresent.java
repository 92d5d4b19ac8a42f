/*
 * Validates the signer details from SignContractActivity, submits them to one of two signing
 * endpoints, and returns the signing URL to the view. Both public methods run the same checks in
 * the same order, showing a toast and stopping at the first failure. Progress is shown only once a
 * request is about to be sent. Both success and failure hide the progress indicator, and failures
 * are also passed to FailException.dealThrowable.
 */
package com.gardadex.milv.order;

import android.app.Activity;
import android.text.TextUtils;

import com.gardadex.milv.R;
import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.SignContractBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.ContractDetailImp;
import com.gardadex.milv.util.FailException;
import com.gardadex.milv.view.CustomToast;

import io.reactivex.functions.Consumer;

public class SignContractPresent extends RxPresenter<SignContractActivity> implements ContractDetailImp.Present {


    @Override
    public void commitUserInfo(String cardNumber, String cardType, String name, String phoneNumber, String agreementId,String orderSn) {
        // Checks run in this order, so with every field empty only the ID-number toast appears.
        // TextUtils.isEmpty treats null and "" the same way.
        if (TextUtils.isEmpty(cardNumber)) {
            new CustomToast(mView, "证件号不能为空", mView.getString(R.string.icon_fail));
            return;
        }
        // equals is called on cardType, so it must be non-null; the activity passes an entry from
        // the card_type array. The compared text is the same prompt the toast shows.
        if (cardType.equals("请选择证件类型")){
            new CustomToast(mView, "请选择证件类型", mView.getString(R.string.icon_fail));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            new CustomToast(mView, "请输入名字", mView.getString(R.string.icon_fail));
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            new CustomToast(mView, "请输入手机号", mView.getString(R.string.icon_fail));
            return;
        }
        // A missing agreementId, which comes from the AGREEMENT_ID extra, stops the attempt with a
        // message asking the user to leave and retry.
        if (TextUtils.isEmpty(agreementId)||TextUtils.isEmpty(phoneNumber)){
            new CustomToast(mView, "合同状态有误，请退出重试", mView.getString(R.string.icon_fail));
            return;
        }
        // Reached only after every check passes, so a rejected form never leaves the progress
        // indicator showing.
        mView.showProgress();

        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .signContract(cardNumber, cardType, name, phoneNumber, agreementId,orderSn)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<SignContractBean>() {
                               @Override
                               public void accept(SignContractBean signContractBean) throws Exception {
                                   mView.hideProgress();
                                   // Passes the sign URL to the view, which opens the contract
                                   // screen with it.
                                   mView.commitUserInfoSuccess(signContractBean.getData().getSign_url());
                                   mView.hideProgress();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                FailException.dealThrowable((Activity) mView,throwable);
                                // Progress is hidden on failure as well, so the indicator shown
                                // before the request does not stay up.
                                mView.hideProgress();
                            }
                        }));

    }

    @Override
    public void commitUserInfoTOFollow(String cardNumber, String cardType, String name, String phoneNumber, String agreementId,String orderSn) {
        // Same validation as commitUserInfo; only the endpoint differs, so any change to the
        // checks has to be made in both methods.
        if (TextUtils.isEmpty(cardNumber)) {
            new CustomToast(mView, "证件号不能为空", mView.getString(R.string.icon_fail));
            return;
        }
        if (cardType.equals("请选择证件类型")){
            new CustomToast(mView, "请选择证件类型", mView.getString(R.string.icon_fail));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            new CustomToast(mView, "请输入名字", mView.getString(R.string.icon_fail));
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            new CustomToast(mView, "请输入手机号", mView.getString(R.string.icon_fail));
            return;
        }
        if (TextUtils.isEmpty(agreementId)||TextUtils.isEmpty(phoneNumber)){
            new CustomToast(mView, "合同状态有误，请退出重试", mView.getString(R.string.icon_fail));
            return;
        }
        mView.showProgress();

        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .signContractFollow(cardNumber, cardType, name, phoneNumber, agreementId,orderSn)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<SignContractBean>() {
                               @Override
                               public void accept(SignContractBean signContractBean) throws Exception {
                                   mView.hideProgress();
                                   mView.commitUserInfoSuccess(signContractBean.getData().getSign_url());
                                   mView.hideProgress();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                FailException.dealThrowable((Activity) mView,throwable);
                                mView.hideProgress();
                            }
                        }));
    }

}
