package com.gardadex.milv.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gardadex.milv.util.StatusBarUtil;

/**
 * Screen base: sets the layout, binds the views, lets the screen make its presenter, attaches it,
 * then lets the screen set its views up. The presenter is detached when the screen goes.
 */
public abstract class BaseActivity<P extends RxPresenter> extends AppCompatActivity implements BaseView {
    protected P mPresenter;
    protected Context mContext;
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(setLayoutId());
        mUnbinder = ButterKnife.bind(this);
        setStatusBar();
        initData();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initViews();
    }

    protected abstract int setLayoutId();

    protected abstract void initData();

    protected abstract void initViews();

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(com.gardadex.milv.R.color.colorPrimaryDark), 0);
    }

    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("请稍候...");
            mProgressDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void tokenFailed() {
    }

    /**
     * Back goes through here, so a screen can ask or hand a result back before it closes.
     */
    public void onBackPressedSupport() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
