/*
 * Lets the user edit their username. It prefills the field with the name passed under USER_NAME
 * and sends the edited text to EditUsernamePresent on save. On success it returns the new name to
 * the caller as an OK result, then closes after a delay.
 */
package com.gardadex.milv.usercenter.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.imp.EditSignImp;

import java.util.Timer;
import java.util.TimerTask;

public class EditUsernameActivity extends BaseActivity<EditUsernamePresent> implements EditSignImp.View {
    public static final String USER_NAME = "user_name";
    @BindView(R.id.edt_content)
    EditText mEdtContent;

    private String mUserName;

    @Override
    protected void initData() {
        mPresenter = new EditUsernamePresent();
        // Read here in initData so initViews can prefill the field; the length call in initViews
        // expects the caller to supply this extra.
        mUserName = getIntent().getStringExtra(USER_NAME);
    }

    @Override
    protected void initViews() {
        mEdtContent.setText(mUserName);
        // Places the cursor at the end of the prefilled name.
        mEdtContent.setSelection(mUserName.length());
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
    protected int setLayoutId() {
        return R.layout.activity_edit_username;
    }

    @Override
    public void commitSuccess() {
        Intent intent = new Intent();
        // The result uses the same USER_NAME key, so the caller reads the new name with the key it
        // used to pass the old one.
        intent.putExtra(USER_NAME, mEdtContent.getText().toString());
        setResult(RESULT_OK, intent);
        // finish runs on the timer's own thread after 2000 ms, and the task cancels its timer, so
        // it fires only once.
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                finish();
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 2000);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }
}
