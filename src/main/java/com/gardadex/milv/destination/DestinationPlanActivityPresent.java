/*
 * Loads one page of custom plans for a destination id and token, using the activity's nowPage as
 * the page number, and reports back to DestinationPlanActivity. Both the success and the error
 * path first close the refresh and load-more indicators, so neither spinner is left running after
 * a request ends.
 */
package com.gardadex.milv.destination;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.CustomerPlanBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.DestinationPlanImp;

import io.reactivex.functions.Consumer;

public class DestinationPlanActivityPresent extends RxPresenter<DestinationPlanActivity> implements DestinationPlanImp.Present {

    @Override
    public void getPlanList(String id, String token) {
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getAllCustomPlan(mView.nowPage, id, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<CustomerPlanBean>() {
                    @Override
                    public void accept(CustomerPlanBean customerPlanBean) throws Exception {
                        mView.mRefreshlayout.finishLoadmore();
                        mView.mRefreshlayout.finishRefresh();
                        mView.getPlanListSuccess(customerPlanBean);
                        // This runs after getPlanListSuccess, so the view still sees the advanced
                        // page while it handles the empty result. For example, an empty page 4
                        // appends nothing, and nowPage then returns to 3.
                        if (customerPlanBean.getList().getData().size() == 0 && mView.nowPage != 1) {
                            mView.nowPage--;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.mRefreshlayout.finishLoadmore();
                        mView.mRefreshlayout.finishRefresh();
                        // Page 1 is never lowered, so the counter stays at 1 or above.
                        if (mView.nowPage != 1) {
                            mView.nowPage--;
                        }
                        mView.showError(throwable.getMessage());
                    }
                }));
    }
}
