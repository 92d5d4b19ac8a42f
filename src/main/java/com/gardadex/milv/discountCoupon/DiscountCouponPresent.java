/*
 * Fetches data for the coupon screen from the API service and passes the results back to the
 * activity. Each method builds its request from RetrofitManager, applies RxUtil's scheduler
 * transformer and registers the subscription with addSubscrebe. Success calls the matching view
 * method, and an error goes to FailException.dealThrowable with the activity. getCoupons passes
 * the page number straight through, while getShareRule extracts the content string from the
 * response before passing it on.
 */
package com.gardadex.milv.discountCoupon;

import android.app.Activity;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.DisCountCouponBean;
import com.gardadex.milv.bean.QrCodeShareRuleBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class DiscountCouponPresent extends RxPresenter<DiscountCouponActivity> implements DiscountCouponImp.Present {
    @Override
    public void getCoupons(int page) {
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getDisCountCoupon(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<DisCountCouponBean>() {
                    @Override
                    public void accept(DisCountCouponBean bean) throws Exception {
                        // The bean is handed over as received, possibly with a null list, and the
                        // activity's getCoupons handles that case.
                        mView.getCoupons(bean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        FailException.dealThrowable((Activity) mView, e);
                    }
                }));
    }

    @Override
    public void getShareRule() {
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getCouponRule()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<QrCodeShareRuleBean>() {
                    @Override
                    public void accept(QrCodeShareRuleBean bean) throws Exception {
                        // Only the content string reaches the view, which renders it as rich text
                        // in the tip dialog.
                        mView.getShareRule(bean.getData().getContent());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        FailException.dealThrowable((Activity) mView, e);
                    }
                }));
    }
}
