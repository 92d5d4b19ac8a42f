/*
 * Requests the destination list with the fixed arguments 1, 1 and null. The result goes to
 * DestinationActivity.getAllCustomPlanTab, and a failure goes to showError with the throwable's
 * message.
 */
package com.gardadex.milv.destination;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.DestinationListBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.DestinationListImp;

import io.reactivex.functions.Consumer;

public class DestinationPresent extends RxPresenter<DestinationActivity> implements DestinationListImp.Present {

    @Override
    public void getDetinationTab() {
        // No page state is kept here, so every call sends the same request arguments.
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getDestinationList(1, 1, null)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<DestinationListBean>() {
                    @Override
                    public void accept(DestinationListBean destinationListBean) throws Exception {
                        mView.getAllCustomPlanTab(destinationListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike the paged presenters, there is no page rollback and no refresh
                        // indicator to close on failure.
                        mView.showError(throwable.getMessage());
                    }
                }));
    }
}
