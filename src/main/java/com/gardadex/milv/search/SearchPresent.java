/*
 * Runs SearchActivity's search across every kind. searchAll cancels any running request, shows
 * progress, fetches on the io scheduler and hands the result or the error to the view on the main
 * thread. The one field holds the current request so clearRequest can cancel it.
 */
package com.gardadex.milv.search;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.SearchBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.imp.SearchImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Searches every kind at once. A new search drops the answer of the one before, so only the last
 * keyword's results are shown.
 */
public class SearchPresent extends RxPresenter<SearchActivity> implements SearchImp.Present {

    private Disposable mSearchDisposable;

    @Override
    public void searchAll(String keyword) {
        // Disposing the earlier subscription first keeps its late answer from reaching the view
        // after a newer keyword was sent.
        clearRequest();
        mView.showProgress();
        // searchAll answers an Observable, which RxUtil (Flowable only) does not cover.
        mSearchDisposable = RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .searchAll(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchBean>() {
                    @Override
                    public void accept(SearchBean searchBean) throws Exception {
                        mView.hideProgress();
                        mView.searchAllSuccess(searchBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        FailException.dealThrowable(mView, throwable);
                    }
                });
        // Handed to the base presenter as well; the field keeps its own handle so clearRequest can
        // cancel just this request.
        addSubscrebe(mSearchDisposable);
    }

    @Override
    public void clearRequest() {
        // There is nothing to cancel when no search has run yet or the last one is already
        // disposed, so calling this early or twice does nothing.
        if (mSearchDisposable != null && !mSearchDisposable.isDisposed()) {
            mSearchDisposable.dispose();
        }
    }
}
