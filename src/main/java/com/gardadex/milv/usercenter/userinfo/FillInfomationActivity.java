package com.gardadex.milv.usercenter.userinfo;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;

/**
 * 完善信息: the view of FillInfomationPresent. Nothing in the app opens it and its presenter has no
 * requests, so it only shows its title bar.
 */
public class FillInfomationActivity extends BaseActivity<FillInfomationPresent> {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fill_infomation;
    }

    @Override
    protected void initData() {
        mPresenter = new FillInfomationPresent();
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showSuccess(String msg) {
    }
}
