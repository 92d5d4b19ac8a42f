/*
 * Fetches one page of a customer's design plans for CustomPlanListActivity and keeps the view's
 * nowPage in step with the server. On success it stops both refresh indicators, takes the page
 * number the server reports and hands the data to the view. An empty page after the first moves
 * the page back. On failure the page is also moved back, so the next load-more retries the same
 * page.
 */
package com.gardadex.milv.custom;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.CustomerPlanBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.CustomerDetailImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class CustomPlanListPresent extends RxPresenter<CustomPlanListActivity> implements CustomerDetailImp.Present {

    @Override
    public void getInfo(int id) {
        //HTTP Request
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).getDesignPlanList(mView.nowPage, id).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<CustomerPlanBean>() {
                    @Override
                    public void accept(CustomerPlanBean planBean) throws Exception {
                        // Both indicators are finished because the same call serves both
                        // pull-to-refresh and load-more.
                        mView.mRefreshlayout.finishLoadmore();
                        mView.mRefreshlayout.finishRefresh();
                        mView.nowPage = planBean.getList().getCurrent_page();
                        mView.getPlanListSuccess(planBean);
                        // This check runs after the view has appended the page. For example, an
                        // empty page 3 leaves nowPage at 2, so the next load-more asks for page 3
                        // again.
                        if (planBean.getList().getData().size() == 0&&mView.nowPage!=1){
                            mView.nowPage--;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.mRefreshlayout.finishLoadmore();
                        mView.mRefreshlayout.finishRefresh();
                        // A failed load-more of page 3 leaves nowPage at 2. Progress is hidden
                        // here because getPlanListSuccess, which would hide it, is not called.
                        if (mView.nowPage>=1){
                            mView.nowPage--;
                        }
                        mView.hideProgress();
                        FailException.dealThrowable(mView, throwable);
                    }
                }));
    }

}
