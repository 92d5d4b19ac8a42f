/*
 * Runs the forgot-password screen, where clicks on the send-code label and the submit button both
 * go to onViewClicked. That method checks the form and hands the work to FindPswPresent. The
 * presenter reports back through changeSuccess and drives the countdown on mTvSendCode directly,
 * which it can do because the field has package access. onDestroy asks the presenter to cancel any
 * countdown still running.
 */
package com.gardadex.milv.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.imp.FindPswImp;
import com.gardadex.milv.view.CustomToast;
import com.gardadex.milv.view.TopBar;

import java.util.Timer;
import java.util.TimerTask;

public class FindPswActivity extends BaseActivity<FindPswPresent> implements FindPswImp.View{

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.edt_register_phone)
    EditText mEdtRegisterPhone;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.edt_psw)
    EditText mEdtPsw;
    @BindView(R.id.edt_repsw)
    EditText mEdtRepsw;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.btn_register)
    TextView mBtnRegister;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_find_psw;
    }

    @Override
    protected void initData() {
        mPresenter=new FindPswPresent();

    }

    @Override
    protected void initViews() {
        // The top bar's back action closes this screen.
        mTopbar.setOnClickListener(new TopBar.TopbarListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Shows a success toast and moves focus to the top bar. A one-shot Timer then closes the
     * screen after 2000 ms and cancels itself inside the same run.
     */
    @Override
    public void changeSuccess() {
        new CustomToast(FindPswActivity.this,"修改成功",getString(R.string.icon_success));
        mTopbar.requestFocus();

        final Timer timer = new Timer();
        TimerTask task = new TimerTask(){
            public void run() {
                finish();
                timer.cancel();
            }
        };
        timer.schedule(task, 2000);



    }

    @OnClick({R.id.tv_send_code, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sending a code only needs a non-empty phone field, and its length is not checked
            // here.
            case R.id.tv_send_code:
                if (!TextUtils.isEmpty(mEdtRegisterPhone.getText().toString())){
                    mPresenter.sendSms(mEdtRegisterPhone.getText().toString());
                }else {
                    new CustomToast(FindPswActivity.this,"手机号码不能为空",getString(R.string.icon_fail));
                }

                break;
            // Checks a non-empty phone, then a non-empty code, then a password equal to its
            // repeat, and the first failure stops with a toast. Values are untrimmed, and an empty
            // password that matches an empty repeat is not rejected here.
            case R.id.btn_register:
                String phone = mEdtRegisterPhone.getText().toString();
                String code = mEdtCode.getText().toString();
                String psw = mEdtPsw.getText().toString();
                String repsw = mEdtRepsw.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    new CustomToast(FindPswActivity.this,"请输入注册手机",getString(R.string.icon_fail));
                    return;
                }
                if (TextUtils.isEmpty(code)){
                    new CustomToast(FindPswActivity.this,"请输入验证码",getString(R.string.icon_fail));
                    return;
                }

                if (!psw.equals(repsw)){
                    new CustomToast(FindPswActivity.this,"两次密码不一致",getString(R.string.icon_fail));
                    return;
                }



                mPresenter.changePsw(phone,code,psw);




                break;
        }
    }

    /**
     * Cancels the presenter's countdown so its later ticks stop writing to the label of a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter!=null){
            mPresenter.destory();
        }
    }
}
