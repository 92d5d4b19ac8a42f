/*
 * Fetches one page of destination items for a category id and hands it to the bound
 * DestinationFragment. It reads the fragment's nowPage counter and may lower it again. On success
 * and on failure it closes the fragment's refresh and load-more indicators. The request passes
 * through RxUtil.rxSchedulerHelper, and addSubscrebe from RxPresenter tracks the subscription.
 */
package com.gardadex.milv.destination;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.DestinationListBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.DestinationFragmentImp;

import io.reactivex.functions.Consumer;

public class DestinationFragmentPresent extends RxPresenter<DestinationFragment> implements DestinationFragmentImp.Present {

    @Override
    public void getDestinationList(int id) {
        // mView.getContext() is passed because the view here is a fragment rather than a context.
        // The fragment must be attached when this runs, since nowPage is also read from it while
        // the call is built.
        addSubscrebe(RetrofitManager.getInstance(mView.getContext())
                .getApiService(Api.class)
                .getDestinationItemList(mView.nowPage, null, id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<DestinationListBean>() {
                    @Override
                    public void accept(DestinationListBean destinationListBean) throws Exception {
                        mView.mRefreshlayout.finishLoadmore();
                        mView.mRefreshlayout.finishRefresh();
                        mView.getDestinationListSuccess(destinationListBean);
                        // An empty page after the first rolls nowPage back, so the next step up
                        // asks for that page again instead of skipping it. For example, an empty
                        // page 3 sets nowPage to 2, and the next load-more asks for 3 again.
                        if (destinationListBean.getList().getData().size() == 0 && mView.nowPage != 1) {
                            mView.nowPage--;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.mRefreshlayout.finishLoadmore();
                        mView.mRefreshlayout.finishRefresh();
                        // A failed request also undoes the page step, but page 1 is kept so the
                        // counter never drops to 0.
                        if (mView.nowPage != 1) {
                            mView.nowPage--;
                        }
                        mView.showError(throwable.getMessage());
                    }
                }));
    }

}
