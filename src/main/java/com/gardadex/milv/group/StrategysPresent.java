/*
 * Loads one page of strategies for StrategysFragment and manages the fragment's paging state
 * directly. It ends both the load-more and refresh animations on the fragment's SmartRefreshLayout
 * and passes results to getStrategysSuccess. It also lowers the fragment's public nowPage when a
 * later page is empty or the request fails, so the next load-more asks for the same page again.
 */
package com.gardadex.milv.group;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.StrategysBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.StrategysImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class StrategysPresent extends RxPresenter<StrategysFragment> implements StrategysImp.Present {


    @Override
    public void getStrategys(int strategysType, final int nowPage, int pageSize) {
        // The request parameters are sent in the order page, page size, type, which differs from
        // this method's own parameter order.
        addSubscrebe(RetrofitManager.getInstance(mView.getContext()).getApiService(Api.class)
                .getStrategys(nowPage, pageSize, strategysType)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<StrategysBean>() {
                    @Override
                    public void accept(StrategysBean strategysBean) throws Exception {
                        // Both finish calls are made whichever gesture started the request, so
                        // either spinner stops.
                        mView.mRefreshlayout.finishLoadmore();
                        mView.mRefreshlayout.finishRefresh();
                        mView.getStrategysSuccess(strategysBean);
                        // nowPage here is the page that was requested. If page 3 comes back empty,
                        // the fragment has already appended nothing, and its nowPage drops from 3
                        // to 2.
                        if (strategysBean.getList().getData().size() == 0 && nowPage != 1) {
                            mView.nowPage--;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Passing false ends both animations in their failed state.
                        mView.mRefreshlayout.finishLoadmore(false);
                        mView.mRefreshlayout.finishRefresh(false);
                        // Unlike the success path, this checks the fragment's current nowPage
                        // rather than the page that was requested.
                        if (mView.nowPage != 1) {
                            mView.nowPage--;
                        }
                        FailException.dealThrowable(mView.getActivity(), throwable);
                        mView.showError(throwable.getMessage());
                    }
                }));
    }
}
