/*
 * Loads the url extra in an X5 WebView under the title extra. Both the back key and the title
 * bar's left button go through onBackPressedSupport, which always answers RESULT_OK and closes.
 */
package com.gardadex.milv.order;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 合同详情: the e-sign page ("url") in an X5 WebView, titled by "title". Signing happens on the page;
 * leaving the screen answers RESULT_OK, which closes SignContractActivity behind it.
 */
public class OrderContractActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_contract;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading here keeps every followed link inside this view.
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // No url leaves the page blank.
        if (url != null) {
            mWebview.loadUrl(url);
        }
    }

    @OnClick(R.id.left_layout)
    public void onViewClicked() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // RESULT_OK is sent whether or not the page was signed; the page history is not walked
        // first.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes tearing down.
        mWebview.destroy();
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showSuccess(String msg) {
    }
}
