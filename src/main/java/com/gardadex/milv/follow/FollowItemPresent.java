/*
 * Loads follow travels and hot destinations for FollowItemFragment through the Retrofit Api
 * service. Results are handed back to the fragment on the schedulers set by
 * RxUtil.rxSchedulerHelper. Each subscription is registered with addSubscrebe. The page to fetch
 * is read from mView.nowPage rather than passed in, so the caller must set it first. After a
 * travel response or error, both refresh and load-more animations are ended, and nowPage is rolled
 * back by one when a page other than 1 is empty or fails, so the next load-more asks for that page
 * again.
 */
package com.gardadex.milv.follow;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.FollowTravelBean;
import com.gardadex.milv.bean.HotDestinationBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.FollowItemImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class FollowItemPresent extends RxPresenter<FollowItemFragment> implements FollowItemImp.Present {
    @Override
    public void getFollowTravel(String day,String price,String destination) {
        // The Api call takes page, destination, day, price, an order that differs from this
        // method's parameters.
        addSubscrebe(RetrofitManager.getInstance(mView.getContext()).getApiService(Api.class)
                .getFollowTravel(mView.nowPage,destination,day,price)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<FollowTravelBean>() {
                    @Override
                    public void accept(FollowTravelBean followTravelBean) throws Exception {
                        // Both finish calls run whichever gesture started the request.
                        mView.mRefreshlayout.finishLoadmore();
                        mView.mRefreshlayout.finishRefresh();
                        // The fragment handles the data before the rollback, so an empty page 3
                        // appends nothing and keeps the list. Only afterwards does nowPage drop to
                        // 2.
                        mView.getFollowTravelListSuccess(followTravelBean);
                        if (followTravelBean.getList().getData().size() == 0 && mView.nowPage != 1){
                            mView.nowPage --;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.mRefreshlayout.finishLoadmore();
                        mView.mRefreshlayout.finishRefresh();
                        // Page 1 is never lowered, so nowPage stays at 1 or above.
                        if (mView.nowPage != 1){
                            mView.nowPage--;
                        }
                        FailException.dealThrowable(mView.getActivity(),throwable);
                    }
                }));
    }

    @Override
    public void getHotDestination() {
        addSubscrebe(RetrofitManager.getInstance(mView.getContext()).getApiService(Api.class)
                .getHotDestination()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<HotDestinationBean>() {
                    @Override
                    public void accept(HotDestinationBean hotDestinationBean) throws Exception {
                        // The raw response is passed through; the fragment turns it into chip
                        // models.
                        mView.getHotDestinationSuccess(hotDestinationBean);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable(mView.getActivity(),throwable);
                    }
                }));
    }
}
