package com.gardadex.milv.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base: holds the view while attached and disposes every request it started on detach.
 */
public class RxPresenter<T> {
    protected T mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected void addSubscrebe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void attachView(T view) {
        this.mView = view;
    }

    public void detachView() {
        mCompositeDisposable.clear();
        this.mView = null;
    }
}
