/*
 * Requests payment data for an order and hands the server's reply to the attached
 * OrderPayActivity. Three methods each send a fixed channel name and differ in which part of the
 * response reaches the activity. orderPayInfo instead fetches pre-payment details. Every request
 * is registered through addSubscrebe, and any error goes to FailException.dealThrowable with the
 * view cast to Activity. mView must be attached before any call, because it is also used to obtain
 * the Retrofit client.
 */
package com.gardadex.milv.order;

import android.app.Activity;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.AbcPayBean;
import com.gardadex.milv.bean.OrderPayBean;
import com.gardadex.milv.bean.PrePayBean;
import com.gardadex.milv.bean.WeChatPayBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.OrderPayImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class OrderPayPresent extends RxPresenter<OrderPayActivity> implements OrderPayImp.Present {

    @Override
    public void orderPay(String orderId, String coupons, int balance, String isIntegral) {
        // Channel "alipay" and client "app" are fixed here. orderId, coupons, balance and
        // isIntegral are passed through without checks.
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .orderPay("alipay", "app", orderId, coupons,balance,isIntegral)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<OrderPayBean>() {
                               @Override
                               public void accept(OrderPayBean bean) throws Exception {
                                   // Only the sign string is handed on. In RxJava a
                                   // NullPointerException thrown here, for example from a null
                                   // getData(), is routed to the error consumer below.
                                   mView.requestPaySuccess(bean.getData().getSign());
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The cast holds because the presenter's view type is
                                // OrderPayActivity.
                                FailException.dealThrowable((Activity) mView,throwable);
                            }
                        })
        );
    }
    @Override
    public void orderPayWeChat(String orderId, String coupons, int balance, String isIntegral) {
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .orderPayWeChat("wechatpay", "app", orderId, coupons,balance,isIntegral)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<WeChatPayBean>() {
                    @Override
                    public void accept(WeChatPayBean weChatPayBean) throws Exception {
                        // The whole WeChat response object goes to the view, unlike the other two
                        // channels, which pass a single string.
                        mView.requestPayWeChatSuccess(weChatPayBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable((Activity) mView,throwable);
                    }
                })
        );
    }

    @Override
    public void orderAbcPay(String orderId, String coupons, int balance, String isIntegral) {
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .orderAbcPay("abcpay", "app", orderId, coupons,balance,isIntegral)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<AbcPayBean>() {
                    @Override
                    public void accept(AbcPayBean abcPayBean) throws Exception {
                        // Only the token from the abcpay response is handed on.
                        mView.requestAbcPaySuccess(abcPayBean.getData().getToken());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable((Activity) mView,throwable);
                    }
                })
        );
    }

    @Override
    public void orderPayInfo(String orderId, String coupons, String is_balance) {
        // Unlike the pay calls, this sends no channel or client name, and is_balance is a String
        // rather than the int balance the pay calls take.
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .payinfo(orderId, coupons,is_balance)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PrePayBean>() {
                    @Override
                    public void accept(PrePayBean bean) throws Exception {
                        // The whole PrePayBean is passed to the activity unchanged.
                        mView.requestPayInfo(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable((Activity) mView,throwable);
                    }
                }));
    }

}
