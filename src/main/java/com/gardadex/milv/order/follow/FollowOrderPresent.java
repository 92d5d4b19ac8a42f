/*
 * Loads one page of followed orders for FollowOrderFragment, using the fragment's nowPage as the
 * page number, and hands the result back to it. On success or failure it ends both the refresh and
 * the load-more indicators and reports whether the load worked. When a page after the first comes
 * back empty or fails, nowPage is stepped back by one, so the next load-more asks for that page
 * again instead of skipping past it.
 */
package com.gardadex.milv.order.follow;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.FollowOrderBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.FollowOrderImp;

import io.reactivex.functions.Consumer;

public class FollowOrderPresent extends RxPresenter<FollowOrderFragment> implements FollowOrderImp.Present {


    @Override
    public void getOrderList() {
        addSubscrebe(RetrofitManager.getInstance(mView.getContext())
                .getApiService(Api.class)
                .getFollowOrderList(mView.nowPage)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<FollowOrderBean>() {
                    @Override
                    public void accept(FollowOrderBean orderList) throws Exception {
                        mView.getOrderListSuccess(orderList);
                        // Both indicators are finished because the same request serves
                        // pull-to-refresh and load-more.
                        mView.mRefreshlayout.finishRefresh(true);
                        mView.mRefreshlayout.finishLoadmore(true);
                        // Example: page 3 returning zero rows sets nowPage back to 2. Page 1 is
                        // never decremented, so nowPage cannot reach 0.
                        if (orderList.getList().getData().size() == 0 && mView.nowPage != 1) {
                            mView.nowPage--;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.mRefreshlayout.finishRefresh(false);
                        mView.mRefreshlayout.finishLoadmore(false);
                        if (mView.nowPage != 1) {
                            mView.nowPage--;
                        }
                        mView.showError(throwable.getMessage());
                    }
                }));
    }

}
