/*
 * Runs the network calls for DongtaiFragment and hands results back to it, reading and changing
 * the fragment's public nowPage and mRefreshlayout directly. Both calls compose RxUtil's scheduler
 * helper before subscribing, and each subscription is registered through addSubscrebe. A list
 * result ends the matching refresh or load-more gesture and may roll nowPage back. Each like
 * reply, success or failure, calls the fragment exactly once so its queue of pending like items
 * stays in step.
 */
package com.gardadex.milv.group;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.AddLikeBean;
import com.gardadex.milv.bean.DongtaiBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.DongtaiImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class DongtaiPresent extends RxPresenter<DongtaiFragment> implements DongtaiImp.Present {
    public DongtaiPresent() {

    }

    @Override
    public void getDongtaiList() {
        // The page requested is nowPage at call time; onRefresh and onLoadmore set it before
        // calling here.
        addSubscrebe(RetrofitManager.getInstance(mView.getContext()).getApiService(Api.class)
                .getDongtaiList(mView.nowPage)
                .compose(RxUtil.<DongtaiBean>rxSchedulerHelper())
                .subscribe(new Consumer<DongtaiBean>() {
                    @Override
                    public void accept(DongtaiBean dongtaiBean) throws Exception {
                        if (mView.nowPage==1){
                            // Page 1 means a refresh started this load, any other page means
                            // load-more; only the matching gesture is finished.
                            mView.mRefreshlayout.finishRefresh(true);
                        }else {
                            mView.mRefreshlayout.finishLoadmore(true);
                        }
                        // Data goes to the fragment when the page has rows, or when it is page 1
                        // even if empty so old rows are cleared. An empty page 3 is dropped and
                        // nowPage goes back to 2.
                        if (dongtaiBean.getList().getData().size()!=0 || mView.nowPage==1)
                        mView.getDongtaiSuccess(dongtaiBean);
                        if (dongtaiBean.getList().getData().size()<=0){
                            if (mView.nowPage!=1)
                            mView.nowPage--;
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both gestures are finished as failed because this handler does not check
                        // which one is running.
                        mView.mRefreshlayout.finishLoadmore(false);
                        mView.mRefreshlayout.finishRefresh(false);
                        // Undoes the raise made by onLoadmore; page 1 is never lowered, so nowPage
                        // never goes below 1.
                        if (mView.nowPage!=1){
                        mView.nowPage--;}
                        FailException.dealThrowable(mView.getActivity(),throwable);
                    }
                }));
    }


    @Override
    public void addLike(int id) {
        addSubscrebe(RetrofitManager.getInstance(mView.getContext()).getApiService(Api.class)
                .addDongtaiLike(String.valueOf(id))
                .compose(RxUtil.<AddLikeBean>rxSchedulerHelper())
                .subscribe(new Consumer<AddLikeBean>() {
                    @Override
                    public void accept(AddLikeBean o) throws Exception {
                        // Passes the server's resulting like status, not the status the fragment
                        // flipped to locally.
                        mView.addLikeSuccess(o.getData().isLike_status());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Called on every failure so the fragment pops one queued item and
                        // restores its status.
                        mView.addLikeFail();
                        FailException.dealThrowable(mView.getActivity(),throwable);
                    }
                }));

    }
}
