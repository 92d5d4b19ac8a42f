/*
 * Loads one destination's detail by id through the Api service and hands either the parsed bean or
 * the error message to the bound view. The request is wrapped by RxUtil.rxSchedulerHelper and
 * registered with addSubscrebe so that RxPresenter holds the subscription. mView is read only when
 * a result or error arrives.
 */
package com.gardadex.milv.destination;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.DestinationDetailBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.DestinationDetailImp;

import io.reactivex.functions.Consumer;

public class DestinationDetailPresent  extends RxPresenter<DestinationDetailActivity> implements DestinationDetailImp.Present{
    @Override
    public void getDestinationDetail(int id) {
        // The view is passed to RetrofitManager.getInstance, and the resulting subscription is
        // registered with the base presenter.
        addSubscrebe(
                RetrofitManager.getInstance(mView).getApiService(Api.class)
                        .getDestinationDetail(id)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Consumer<DestinationDetailBean>() {
                            @Override
                            public void accept(DestinationDetailBean destinationDetailBean) throws Exception {
                               // The parsed bean goes to the activity unchanged.
                               mView.getDetailSuccess(destinationDetailBean);
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Only the throwable's message reaches the view, and getMessage
                                // may be null.
                                mView.showError(throwable.getMessage());
                            }
                        })
        );
    }
}
