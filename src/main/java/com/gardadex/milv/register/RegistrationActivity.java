/*
 * Shows the registration protocol. During view setup it fetches the default configuration from the
 * backend and renders its registration_protocol HTML into the content text view with RichText, and
 * any error goes to FailException.dealThrowable. The request's Disposable is kept so onDestroy can
 * dispose it, and the back layout only finishes the activity.
 */
package com.gardadex.milv.register;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.DefaultConfigBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.util.FailException;
import com.zzhoujay.richtext.RichText;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RegistrationActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * The screen's only subscription, disposed in onDestroy so a late response is not rendered
     * after the screen is destroyed.
     */
    private Disposable mDisposable;

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String sucMsg) {

    }

    @Override
    protected void initViews() {

        mDisposable = RetrofitManager.getInstance(this)
                .getApiService(Api.class)
                .getDefaultConfig()
                .compose(RxUtil.<DefaultConfigBean>rxSchedulerHelper())
                .subscribe(new Consumer<DefaultConfigBean>() {
                    @Override
                    public void accept(DefaultConfigBean defaultConfigBean) throws Exception {

                        // The HTML from the response goes straight into mTvContent, replacing
                        // whatever it showed before.
                        RichText.fromHtml(defaultConfigBean.getData().getRegistration_protocol()).into(mTvContent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable(RegistrationActivity.this,throwable);

                    }
                });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_registration;
    }


    @OnClick(R.id.left_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes before super.onDestroy, and only when a subscription exists and is still live.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
