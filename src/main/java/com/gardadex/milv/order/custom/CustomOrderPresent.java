/*
 * Loads one page of custom orders, twenty per page, for a CustomOrderFragment and pushes the
 * result into that fragment. The request is registered through addSubscrebe. Success hands the
 * rows to the fragment. Failure passes the throwable to FailException and shows its message.
 * Either way the fragment's refresh and load-more indicators are ended, so the list never stays
 * stuck in a loading state.
 */
package com.gardadex.milv.order.custom;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.CustomOrderListBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.CustomOrderImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class CustomOrderPresent extends RxPresenter<CustomOrderFragment> implements CustomOrderImp.Present {

    @Override
    public void getOrderList(int page) {
        addSubscrebe(RetrofitManager.getInstance(mView.getContext()).getApiService(Api.class)
                .getCustomOrderList(page, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<CustomOrderListBean>() {
                               @Override
                               public void accept(CustomOrderListBean orderListBean) throws Exception {
                                   // The second argument is true only for page 1, which lets the
                                   // fragment tell a first page from a later page that is added
                                   // after it.
                                   mView.getOrderList(orderListBean.getList().getData(), page == 1);
                                   mView.mRefreshlayout.finishRefresh(true);
                                   mView.mRefreshlayout.finishLoadmore(true);
                                   // An empty later page means no more data. Stepping nowPage back
                                   // means the next load-more asks for the same page again. For
                                   // example, if nowPage is 3 and page 3 comes back empty, nowPage
                                   // drops to 2.
                                   if(orderListBean.getData().size()==0&&page!=1){
                                       mView.nowPage--;
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Passing false ends the refresh and load-more animations in their
                                // failed state, unlike the true used on success.
                                mView.mRefreshlayout.finishRefresh(false);
                                mView.mRefreshlayout.finishLoadmore(false);
                                FailException.dealThrowable(mView.getActivity(),throwable);
                                mView.showError(throwable.getMessage());
                            }
                        }));

    }
}
