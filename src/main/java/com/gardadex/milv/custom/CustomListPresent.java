/*
 * Fetches one page of customers for CustomListActivity and writes the paging result back into it.
 * The request uses the view's mNowPage and mCustomerName as they are when getCustomers runs. Both
 * outcomes end the refresh and load-more animations. A success takes the server's current page,
 * and both an empty later page and an error step mNowPage back.
 */
package com.gardadex.milv.custom;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.CustomerListBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.CustomerListImp;

import io.reactivex.functions.Consumer;

public class CustomListPresent extends RxPresenter<CustomListActivity> implements CustomerListImp.Present{

    @Override
    public void getCustomers() {
            // The subscription goes to the presenter's addSubscrebe, and rxSchedulerHelper applies
            // the library's thread scheduling before delivery.
            addSubscrebe(RetrofitManager.getInstance(mView)
                    .getApiService(Api.class)
                    .getCustomList(mView.mNowPage,mView.mCustomerName)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<CustomerListBean>() {
                        @Override
                        public void accept(CustomerListBean customerListBean) throws Exception {
                            // Both finish calls run regardless of which gesture started the
                            // request, so whichever animation is active stops.
                            mView.mRefreshlayout.finishLoadmore();
                            mView.mRefreshlayout.finishRefresh();
                            // The server's page is stored before getCustomersSuccess runs, so that
                            // method's page-1 check uses the page the server reports.
                            mView.mNowPage=customerListBean.getList().getCurrent_page();
                            mView.getCustomersSuccess(customerListBean);
                            // For example, a load-more for page 3 that returns no rows appends
                            // nothing and leaves mNowPage at 2. The next load-more then requests
                            // page 3 again.
                            if (customerListBean.getList().getData().size()==0&&mView.mNowPage!=1){
                                mView.mNowPage--;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mView.mRefreshlayout.finishLoadmore();
                            mView.mRefreshlayout.finishRefresh();
                            // This rolls back the increment from onLoadmore. Page 1 is never
                            // decremented, so the page never drops below 1.
                            if (mView.mNowPage!=1){
                                mView.mNowPage--;
                            }
                            mView.showError(throwable.getMessage());
                        }
                    }));
    }

}
