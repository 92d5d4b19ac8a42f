/*
 * Collects the remaining details for an account started through a third-party login, whose openid,
 * access token, login type and unionid arrive as intent extras. initData reads those extras and
 * creates CompleteInfoPresent. Clicks on the send-code, city and register views are forwarded to
 * the presenter, which reports back through selectCity, showError and showSuccess. onDestroy
 * cancels the presenter's countdown timer if one exists.
 */
package com.gardadex.milv.register;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.view.CustomToast;
import com.gardadex.milv.view.TopBar;
import com.zhy.autolayout.AutoLinearLayout;

import javax.annotation.Nonnull;

public class CompleteInfoActivity extends BaseActivity<CompleteInfoPresent> implements TextWatcher, CompleteInfoImp.View {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_register_phone)
    EditText mEdtRegisterPhone;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.layout_city)
    AutoLinearLayout mLayoutCity;
    @BindView(R.id.edt_psw)
    EditText mEdtPsw;
    @BindView(R.id.edt_repsw)
    EditText mEdtRepsw;
    @BindView(R.id.btn_register)
    TextView mBtnRegister;
    @BindView(R.id.edt_invite_code)
    EditText mEdtInviteCode;

    String openid;
    String unionid;
    String accessToken;
    String oauthType;

    /**
     * Intent extra keys. startCompleteInfoActivity writes and initData reads these same constants,
     * so a key changed here changes on both sides.
     */
    public static final String OPEN_ID = "openid";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String OAUTH_TYPE = "oauth_type";
    public static final String UNIONID = "unionid";
    public static final String TYPE_WEIXIN = "weixin";
    public static final String TYPE_QQ = "qq";


    @Override
    protected int setLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected void initData() {
        // onDestroy dereferences mPresenter without a null check, so the presenter has to be
        // assigned here.
        mPresenter = new CompleteInfoPresent();
        openid = getIntent().getStringExtra(OPEN_ID);
        accessToken = getIntent().getStringExtra(ACCESS_TOKEN);
        oauthType = getIntent().getStringExtra(OAUTH_TYPE);
        unionid = getIntent().getStringExtra(UNIONID);
    }

    @Override
    protected void initViews() {
        mEdtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The activity itself watches the phone field, so every edit ends in afterTextChanged,
        // which passes the field's full current text to startSearch.
        mEdtRegisterPhone.addTextChangedListener(this);
    }


    /**
     * Static launcher that stores the four login values under the keys initData reads back.
     */
    public static void startCompleteInfoActivity(@Nonnull Context context, @Nonnull String openid,
                                                 @Nonnull String accessToken, @Nonnull String oauthType, String unionid) {
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        intent.putExtra(OPEN_ID, openid);
        intent.putExtra(ACCESS_TOKEN, accessToken);
        intent.putExtra(OAUTH_TYPE, oauthType);
        intent.putExtra(UNIONID, unionid);
        context.startActivity(intent);
    }

    @Override
    public void showError(String error) {
        // Errors are shown with the warning icon string, and successes with the success icon
        // string.
        new CustomToast(this, error, getString(R.string.icon_warnning));
    }

    @Override
    public void showSuccess(String success) {
        new CustomToast(this, success, getString(R.string.icon_success));

    }


    private void startSearch(String keyWord) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        startSearch(editable.toString());
    }


    @OnClick({R.id.left_layout, R.id.tv_send_code, R.id.layout_city, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;

            case R.id.tv_send_code:
                sendSmsCode();
                break;
            case R.id.layout_city:
                mPresenter.showCityPicker();
                break;
            case R.id.btn_register:
                // Passes the login values captured in initData rather than any form fields.
                // unionid may be null here.
                mPresenter.regisiter(openid, accessToken, oauthType, unionid);
                break;
        }
    }

    /**
     * Passing true marks a send in progress: the view shows the sending text and stops taking
     * clicks. Passing false restores the send-code text and makes the view clickable again.
     */
    public void setClickCheckCodeStatus(boolean clickAble) {
        if (clickAble) {
            mTvSendCode.setText("发送中...");
            mTvSendCode.setClickable(false);
        } else {
            mTvSendCode.setText("发送验证码");
            mTvSendCode.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the presenter's countdown once this screen is gone. The null check
        // covers the case where no code was ever requested.
        if (mPresenter.mCountDownTimer != null) {
            mPresenter.mCountDownTimer.cancel();
        }
    }

    private void sendSmsCode() {
        // The phone number is trimmed so that leading or trailing spaces never reach getSmsCode.
        mPresenter.getSmsCode(mEdtRegisterPhone.getText().toString().trim());

    }

    @Override
    public void selectCity(String city) {
        mTvCity.setText(city);
    }

    @Override
    public void registerSuccess() {

    }
}
