/*
 * Loads one customer's record by id for CustomDetailActivity, using the shared Retrofit and RxUtil
 * scheduling setup, and registers the subscription with addSubscrebe. On success the CustomerBean
 * goes to the view's getDetailSuccess. On failure the progress indicator is hidden and
 * FailException.dealThrowable handles the error.
 */
package com.gardadex.milv.custom;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.CustomerBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.CustomerDetailImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class CustomPresent extends RxPresenter<CustomDetailActivity> implements CustomerDetailImp.Present {


    @Override
    public void getInfo(int id) {
        //HTTP Request
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).getCustomerData(id).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<CustomerBean>() {
                    @Override
                    public void accept(CustomerBean customerBean) throws Exception {
                        mView.getDetailSuccess(customerBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No data callback reaches the view on failure, so progress is hidden here
                        // before generic error handling.
                        mView.hideProgress();
                        FailException.dealThrowable(mView, throwable);
                    }
                }));
    }

}
