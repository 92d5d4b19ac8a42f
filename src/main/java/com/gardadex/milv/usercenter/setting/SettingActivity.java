/*
 * Shows the app version and a support phone number, and sends taps on the settings rows to one of
 * three actions: closing the screen, dialing support or checking for an update. The update check
 * runs through SettingPresent, and its result returns in checkUpdateSuccess. That method compares
 * the server's version code with the installed one and either offers a download link in a browser
 * or reports that the app is already current.
 */
package com.gardadex.milv.usercenter.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.UpdateInfo;
import com.gardadex.milv.util.ApkManageUtil;
import com.gardadex.milv.util.DialogUtil;
import com.gardadex.milv.util.ToastHelper;

public class SettingActivity extends BaseActivity<SettingPresent> implements SettingImp.View {
    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        // initViews and the click handler both use mPresenter, so it is created here.
        mPresenter = new SettingPresent();
    }

    @Override
    protected void initViews() {
        // Shows the version name after a "V " prefix; for example, version name 1.2.0 is shown as
        // V 1.2.0.
        mTvVersionCode.setText("V " + ApkManageUtil.getAppVersionName(this));
        tv_phone.setText("400-555-0100");
    }

    /**
     * One handler serves all four rows and branches on the id of the view that was clicked.
     */
    @OnClick({R.id.left_layout, R.id.version_layout, R.id.update_layout, R.id.phone_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.version_layout:
                break;
            case R.id.update_layout:
                mPresenter.checkUpdate();
                break;
            case R.id.phone_layout:
                showPhoneDialog();
                break;
        }
    }

    private void showPhoneDialog() {
        // Confirming the dialog opens the dialer with the number filled in. ACTION_DIAL does not
        // place the call itself, so no call permission is needed.
        DialogUtil.showDialog(this, "呼叫客服", "客服电话:400-555-0100", mContext.getResources().getColor(R.color.dialog_gray),
                mContext.getResources().getColor(R.color.dialog_red), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-555-0100"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void checkUpdateSuccess(final UpdateInfo info) {
        // An update is offered only when the server's version code is strictly greater. For
        // example, server 12 against installed 11 shows the dialog, while 12 against 12 shows the
        // up-to-date toast.
        if (info.getData().getAndroid().getVersionCode() > ApkManageUtil.getAppVersionCode(this)) {

            // The dialog body is the server's release note, and confirming opens the returned
            // download URL.
            DialogUtil.showDialog(this, "应用更新", info.getData().getAndroid().getNote(), mContext.getResources().getColor(R.color.dialog_gray),
                    mContext.getResources().getColor(R.color.dialog_red), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openBrowser(SettingActivity.this, info.getData().getAndroid().getUrl());
                        }
                    });

        } else {
            ToastHelper.showToast(this, "当前已是最新版本");
        }
    }

    /**
     * Opens a URL through an app chooser when some installed app can handle ACTION_VIEW for it;
     * when none can, it shows a toast asking the user to install a browser.
     */
    public void openBrowser(Context context, String browserUrl) {
        //Search the browser
        Intent intentBro = new Intent();
        intentBro.setAction("android.intent.action.VIEW");
        intentBro.setData(Uri.parse(browserUrl));
        // A null result from resolveActivity means no installed app can open the URL, which leads
        // to the toast branch.
        if (intentBro.resolveActivity(context.getPackageManager()) != null) {
            intentBro.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intentBro, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(),
                    "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
