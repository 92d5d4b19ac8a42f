/*
 * Presenter for the start pages. Each method requests a StartPageBean from its own endpoint, maps
 * every list entry to its picture string in order, and hands that list to the view's
 * getPageSuccess. On error, the view's getPageFail runs first and then FailException handles the
 * throwable. Subscriptions are registered through addSubscrebe from RxPresenter, and mView also
 * supplies the context passed to RetrofitManager.
 */
package com.gardadex.milv.init;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.StartPageBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.WelcomeImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class WelcomePresent extends RxPresenter<WelcomeActivity> implements WelcomeImp.Present {
    @Override
    public void getPage() {
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getStartOvers()
                .compose(RxUtil.<StartPageBean>rxSchedulerHelper())
                .subscribe(new Consumer<StartPageBean>() {
                    @Override
                    public void accept(StartPageBean startPageBean) throws Exception {
                        ArrayList<String> list = new ArrayList<>();
                        // An empty server list produces an empty picture list, which is still
                        // passed to getPageSuccess.
                        for (int i = 0; i < startPageBean.getList().size(); i++) {
                            list.add(startPageBean.getList().get(i).getPicture());
                        }
                        mView.getPageSuccess(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getPageFail runs before dealThrowable; in the default mode it has
                        // already started the main screen by the time the error is handled.
                        mView.getPageFail();
                        FailException.dealThrowable(mView, throwable);
                    }
                }));

    }

    @Override
    public void getMemberPage() {
        // Same flow as getPage; the only difference is the member endpoint.
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getMemberStartOvers()
                .compose(RxUtil.<StartPageBean>rxSchedulerHelper())
                .subscribe(new Consumer<StartPageBean>() {
                    @Override
                    public void accept(StartPageBean startPageBean) throws Exception {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < startPageBean.getList().size(); i++) {
                            list.add(startPageBean.getList().get(i).getPicture());
                        }
                        mView.getPageSuccess(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getPageFail();
                        FailException.dealThrowable(mView, throwable);
                    }
                }));
    }
}
