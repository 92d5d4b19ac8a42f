/*
 * Sign-up screen for a new account. It binds the form fields, sends its clicks to a
 * RegisterPresent created in initData, and offers callbacks the presenter calls back into: toasts,
 * the city text and the send-code label state. The presenter reads the form straight from this
 * activity's bound views, which is why those fields are package-visible. The send-code tap passes
 * the phone text to getSmsCode, the register button hands the whole form to regisiter, and the
 * city row opens the presenter's picker, whose choice comes back through selectCity. On destroy,
 * the presenter's countdown is cancelled if one was started.
 */
package com.gardadex.milv.register;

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
import com.gardadex.milv.bean.PhoneExistBean;
import com.gardadex.milv.view.CustomToast;
import com.gardadex.milv.view.TopBar;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

/**
 * Implements TextWatcher itself so it can watch the phone field, and acts as the View side of
 * RegisterImp that RegisterPresent holds as mView.
 */
public class RegisterActivity extends BaseActivity<RegisterPresent> implements TextWatcher, RegisterImp.View {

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
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.edt_invite_code)
    EditText mEdtInviteCode;
    private CompositeDisposable mCompositeDisposable;
    private PublishSubject<String> mPublishSubject;
    private DisposableObserver<PhoneExistBean> disposableObserver;


    @Override
    protected void initData() {
        // Every click handler and onDestroy dereference mPresenter, so this assignment must happen
        // before any of them run.
        mPresenter = new RegisterPresent();
    }

    @Override
    protected void initViews() {
        mEdtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This activity is the phone field's watcher, so each edit ends in afterTextChanged below.
        mEdtRegisterPhone.addTextChangedListener(this);

    }

    private void startSearch(String queryText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the full current text of the phone field, not only the changed range.
        startSearch(s.toString());
    }

    @Override
    public void showError(String errorMsg) {
        // Building the CustomToast is the whole call, and no reference to it is kept.
        new CustomToast(RegisterActivity.this, errorMsg, getString(R.string.icon_warnning));
    }

    @Override
    public void showSuccess(String sucMsg) {
        new CustomToast(RegisterActivity.this, sucMsg, getString(R.string.icon_success));
    }

    /**
     * The picker sends either a province alone or "province-city" here, and regisiter later reads
     * this label back as the form's city value.
     */
    @Override
    public void selectCity(String msg) {
        mTvCity.setText(msg);
    }

    /**
     * true gives the busy text and makes the label unclickable, false restores the idle text and
     * clickability. The presenter passes true before the phone check and false when either request
     * fails, and while the countdown runs it sets the label itself.
     */
    public void setClickCheckCodeStatus(boolean isClicked) {

        if (isClicked) {
            // 发送中
            mTvSendCode.setText("发送中...");
            mTvSendCode.setClickable(false);
        } else {
            mTvSendCode.setText("发送验证码");
            mTvSendCode.setClickable(true);
        }
    }

    @Override
    public void registerSuccess() {


    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }


    /**
     * One handler serves all five click targets, dispatched on view id, and clicks arrive through
     * the debouncing listeners set in RegisterActivity_ViewBinding.
     */
    @OnClick({R.id.left_layout, R.id.tv_send_code, R.id.tv_agreement, R.id.btn_register, R.id.layout_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_send_code:
                sendSmsCode();
                break;
            case R.id.tv_agreement:

                // Opens RegistrationActivity, which fetches and shows the protocol text.
                startActivity(new Intent(this, RegistrationActivity.class));
                break;
            case R.id.btn_register:
                // The presenter validates the form itself and stops with a toast at the first
                // failing check.
                mPresenter.regisiter();
                break;
            case R.id.layout_city:
                // City data is parsed on the first picker open, not at screen start.
                mPresenter.showCityPicker();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCountDownTimer is only assigned after a code is sent successfully, so it is null if no
        // code was ever sent.
        if (null != mPresenter.mCountDownTimer) {
            mPresenter.mCountDownTimer.cancel();
        }
    }

    private void sendSmsCode() {

       // Unlike regisiter, this does not trim, so surrounding spaces count toward the 11-character
       // length getSmsCode requires.
       mPresenter.getSmsCode(mEdtRegisterPhone.getText().toString());
    }
}
