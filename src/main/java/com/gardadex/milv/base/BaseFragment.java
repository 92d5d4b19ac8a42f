/*
 * Base fragment for the presenter-driven screens. onCreateView inflates getLayoutId, binds the
 * views and calls initData, where a subclass may set mPresenter. It then attaches the presenter to
 * this fragment and calls initView. Progress calls go to the host activity's dialog. onDestroyView
 * detaches the presenter, which disposes its requests, and unbinds the views.
 */
package com.gardadex.milv.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates the layout, binds the views, lets the fragment make its presenter,
 * attaches it, then lets the fragment set its views up.
 */
public abstract class BaseFragment<P extends RxPresenter> extends Fragment implements BaseView {
    /**
     * Stays null unless the subclass sets it in initData; when it is null, attach and detach are
     * skipped.
     */
    protected P mPresenter;
    protected Context mContext;
    protected Activity mActivity;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both fields are set only here, so they stay null until the first view is made.
        mActivity = getActivity();
        mContext = mActivity;
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Runs before the null check so that a presenter created here gets attached; a presenter
        // created later is never attached.
        initData();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Runs after attach, so presenter calls made here already reach a view.
        initView();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    /**
     * Does nothing when the fragment is detached, because getActivity is then null, or when the
     * host is not a BaseActivity.
     */
    public void showProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress();
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }

    @Override
    public void tokenFailed() {
    }

    /**
     * The view can be destroyed while the fragment lives on, so cleanup happens here; the next
     * onCreateView binds and attaches again.
     */
    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
