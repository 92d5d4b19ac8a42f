/*
 * Loads one page of customer comments through the app's Retrofit API and reports the result back
 * to CustomCommentListActivity. The page number is read from the view's nowPage at call time, and
 * the subscription is registered through addSubscrebe.
 */
package com.gardadex.milv.custom;

import android.app.Activity;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.CustomerPlanCommentBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.CustomerCommentImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class CustomCommentPresent extends RxPresenter<CustomCommentListActivity> implements CustomerCommentImp.Present {
    @Override
    public void getComments(int customerId) {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).getCustomerComments(mView.nowPage, customerId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<CustomerPlanCommentBean>() {
                    @Override
                    public void accept(CustomerPlanCommentBean bean) throws Exception {
                        mView.getCommentsSuccess(bean);
                        // The view is updated before the rollback, so getCommentsSuccess still
                        // sees the advanced page number; page 1 is never decremented.
                        if (bean.getList().getData().size() == 0 && mView.nowPage != 1) {
                            mView.nowPage--;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.mRefreshlayout.finishLoadmore();
                        mView.mRefreshlayout.finishRefresh();
                        // A failed later page is rolled back so that the next load-more requests
                        // the same page. The indicators are stopped here because
                        // getCommentsSuccess is not called on failure.
                        if (mView.nowPage != 1) mView.nowPage--;
                        mView.hideProgress();
                        FailException.dealThrowable((Activity) mView, e);
                    }
                }));

    }
}
