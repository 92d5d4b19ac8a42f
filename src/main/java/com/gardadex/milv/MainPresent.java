/*
 * Runs the main screen's four network calls for MainActivity, each built the same way: an Api
 * service from RetrofitManager, RxUtil's scheduler helper, and a subscription handed to
 * addSubscrebe. Results either go back to the activity through checkUpdateSuccess, getCoupons and
 * drawCoupons or, for the default config, are stored on the MyApplication singleton. Every failure
 * goes to FailException.dealThrowable with mView cast to Activity.
 */
package com.gardadex.milv;

import android.app.Activity;

import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.DefaultConfigBean;
import com.gardadex.milv.bean.MainCouponsBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.bean.UpdateInfo;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.MainImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class MainPresent extends RxPresenter<MainActivity> implements MainImp.Present {

    @Override
    public void getDefaultConfig() {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .getDefaultConfig()
                .compose(RxUtil.<DefaultConfigBean>rxSchedulerHelper())
                .subscribe(new Consumer<DefaultConfigBean>() {
                               @Override
                               public void accept(DefaultConfigBean data) throws Exception {
                                   // Only the bank account, name and number are kept; other parts
                                   // of the config response are not read.
                                   MyApplication.getInstance().setBankAccount(data.getData().getBank_account());
                                   MyApplication.getInstance().setBankName(data.getData().getBank_name());
                                   MyApplication.getInstance().setBankNumber(data.getData().getBank_number());
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                FailException.dealThrowable((Activity) mView, e);
                            }
                        }));
    }

    @Override
    public void checkUpdate() {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .checkUpdate()
                .compose(RxUtil.<UpdateInfo>rxSchedulerHelper())
                .subscribe(new Consumer<UpdateInfo>() {
                    @Override
                    public void accept(UpdateInfo info) throws Exception {
                        // The version comparison and the dialog are handled in the activity, not
                        // here.
                        mView.checkUpdateSuccess(info);
                    }
                }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        FailException.dealThrowable((Activity) mView, e);
                    }
                }));
    }

    @Override
    public void getCoupons() {
        // Called at start-up and again from onResume when a coupon dialog that is still showing
        // gets dropped.
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .getCoupon()
                .compose(RxUtil.<MainCouponsBean>rxSchedulerHelper())
                .subscribe(new Consumer<MainCouponsBean>() {
                               @Override
                               public void accept(MainCouponsBean canSend) throws Exception {
                                   mView.getCoupons(canSend);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                FailException.dealThrowable((Activity) mView, e);
                            }
                        }));


    }

    @Override
    public void drawCoupons() {
        // Any success response counts as a claim, and the activity then shows a toast and closes
        // the coupon dialog.
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .drawCoupon("")
                .compose(RxUtil.<ResponBean>rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                               @Override
                               public void accept(ResponBean bean) throws Exception {
                                   mView.drawCoupons();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                FailException.dealThrowable((Activity) mView, e);
                            }
                        }));


    }
}
