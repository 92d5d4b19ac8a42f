/*
 * Loads one page of fans from the API for FansFragment and reports back through the fragment. A
 * page goes to getData; a failure goes to FailException and then to showError. The subscription is
 * registered with addSubscrebe from RxPresenter.
 */
package com.gardadex.milv.usercenter.member;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.FansBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.FansImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

/**
 *
 * 我的粉丝
 */
public class FansFragmentPresent extends RxPresenter<FansFragment> implements FansImp.Present {


    @Override
    public void getData(int page) {
        // The fragment's context is used to build the Retrofit client, so mView must be set when
        // this runs.
        addSubscrebe(RetrofitManager.getInstance(mView.getContext())
                .getApiService(Api.class)
                .getFansInfo(page)
                .compose(RxUtil.<FansBean>rxSchedulerHelper())
                .subscribe(new Consumer<FansBean>() {
                    @Override
                    public void accept(FansBean fansBean) throws Exception {
                        // Progress is hidden on both paths before the fragment is told the
                        // outcome.
                        mView.hideProgress();
                        mView.getData(fansBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // A failed page beyond the first steps back, so the next load-more asks
                        // for it again.
                        if (mView.nowPage != 1) {
                            mView.nowPage--;
                        }
                        FailException.dealThrowable(mView.getActivity(),throwable);
                        // showError closes the fragment's load-more as failed, after the page
                        // number has been restored above.
                        mView.showError(throwable.getMessage());
                    }
                })
        );
    }
}
