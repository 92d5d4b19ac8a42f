/*
 * Screen where the user types an enterprise code and submits it to bind an enterprise account. A
 * tap on tv_commit reads the code from the password-style field, rejects an empty one with a
 * toast, and otherwise hands it to BindCompanyAccountPresent, which calls bindSuccess with the
 * enterprise name from the server. bindSuccess shows a success toast and starts a Timer. Two
 * seconds later the Timer puts that name under COMPANY in the result intent, sets RESULT_OK and
 * finishes. onDestroy cancels the Timer if one was created.
 */
package com.gardadex.milv.usercenter.userinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.imp.BindCompanyAccountImp;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.CustomToast;
import com.maning.pswedittextlibrary.MNPasswordEditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能:绑定企业账号
 */

public class BindCompanyAccountActivity extends BaseActivity<BindCompanyAccountPresent> implements BindCompanyAccountImp.View {

    /**
     * Extra key used both for the enterprise name passed in and for the name returned to the
     * caller in the result intent.
     */
    public static final String COMPANY = "company";

    @BindView(R.id.editText)
    MNPasswordEditText mEditText;

    private String mCompanyName;

    private Timer mTimer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bind_company_account;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mPresenter = new BindCompanyAccountPresent();
        mCompanyName = getIntent().getStringExtra(COMPANY);
    }


    @OnClick({R.id.left_layout, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_commit:
                String psw = mEditText.getText().toString();
                // TextUtils.isEmpty treats both null and a zero-length string as empty, so no
                // request is sent for a blank code.
                if (TextUtils.isEmpty(psw))
                    ToastHelper.showToast(this, "企业码不能为空");
                else {
                    mPresenter.bindAccount(psw);
                }
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    protected void onDestroy() {
        // mTimer is only created by bindSuccess, so it is still null here if binding never
        // succeeded.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void bindSuccess(final String companyName) {
        new CustomToast(this, "绑定成功", getString(R.string.icon_success));


        //两秒之后自动退出
        TimerTask task = new TimerTask() {
            public void run() {
                Intent intent = new Intent();
                intent.putExtra(COMPANY, companyName);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        mTimer = new Timer();
        mTimer.schedule(task, 2000);
    }
}
