/*
 * Fetches the destination list for FollowFragment and hands it to getContinentSuccess; errors go
 * to FailException.dealThrowable with the fragment's activity.
 */
package com.gardadex.milv.follow;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.DestinationListBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.FollowImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class FollowPresent extends RxPresenter<FollowFragment> implements FollowImp.Present {

    @Override
    public void getContinet() {
        // The request always uses the fixed arguments 1, 1 and null, so every call asks for the
        // same list. The subscription is registered with addSubscrebe.
        addSubscrebe(RetrofitManager.getInstance(mView.getContext()).getApiService(Api.class)
                .getDestinationList(1,1,null)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<DestinationListBean>() {
                    @Override
                    public void accept(DestinationListBean homeBaseBean) throws Exception {
                        mView.getContinentSuccess(homeBaseBean);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable(mView.getActivity(),throwable);
                    }
                }));
    }
}
