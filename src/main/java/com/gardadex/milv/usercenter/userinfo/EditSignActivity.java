/*
 * Screen for editing the personal signature, prefilled from the SIGN extra. initViews places the
 * text with the cursor at its end and shows a live "length/60" counter that updates after each
 * edit. Tapping tv_keep sends the current text to EditSignPresent. On success, commitSuccess puts
 * that text under SIGN in a RESULT_OK intent and finishes two seconds later from a one-shot Timer.
 */
package com.gardadex.milv.usercenter.userinfo;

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
import com.gardadex.milv.imp.EditSignImp;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能:编辑个性签名
 */

public class EditSignActivity extends BaseActivity<EditSignPresent> implements EditSignImp.View {


    /**
     * Extra key for both the signature passed in and the edited signature returned to the caller.
     */
    public static final String SIGN = "sign";

    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.tv_sign_text_num)
    TextView mTvSignNum;

    private String mSign;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_sign;
    }

    @Override
    protected void initViews() {
        // Uses mSign, which is only assigned in initData. setSelection at mSign.length() puts the
        // cursor after the last character, e.g. index 5 for a five-character signature.
        mEdtContent.setText(mSign);
        mEdtContent.setSelection(mSign.length());
        mTvSignNum.setText(mSign.length()+"/60");
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the chars of the whole current text, e.g. a 12-character signature shows
                // "12/60".
                mTvSignNum.setText(s.length()+"/60");
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new EditSignPresent();
        mSign = getIntent().getStringExtra(SIGN);
    }


    @OnClick({R.id.left_layout, R.id.tv_keep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_keep:
                mPresenter.commit(mEdtContent.getText().toString());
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
    public void commitSuccess() {
        Intent intent = new Intent();
        intent.putExtra(SIGN,mEdtContent.getText().toString());
        setResult(RESULT_OK,intent);
        //两秒之后自动退出
        final Timer timer = new Timer();
        TimerTask task = new TimerTask(){
            public void run() {
                finish();
                timer.cancel();
            }
        };
        timer.schedule(task, 2000);
    }
}
