/*
 * Requests the destination list with the fixed arguments 1, 1 and null and hands the result to the
 * activity as its tab data. The request goes through the shared RetrofitManager, switches threads
 * with RxUtil's scheduler helper and is registered with addSubscrebe. Success calls
 * getAllCustomPlanTab and failure calls showError with the exception message.
 */
package com.gardadex.milv.home.allPlan;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.DestinationListBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.DestinationListImp;

import io.reactivex.functions.Consumer;

public class AllCustomPlanPresent extends RxPresenter<AllCustomPlanActivity> implements DestinationListImp.Present {
    @Override
    public void getDetinationTab() {
        // getApiService works only after RetrofitManager has run initRetrofit, because the
        // Retrofit instance is null until then.
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .getDestinationList(1, 1, null)
                .compose(RxUtil.<DestinationListBean>rxSchedulerHelper())
                .subscribe(new Consumer<DestinationListBean>() {
                    @Override
                    public void accept(DestinationListBean entity) throws Exception {
                        mView.getAllCustomPlanTab(entity);


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());

                    }
                }));

    }
}
