/*
 * Reads the title and url extras once in initViews, configures the X5 WebView and loads the url.
 * Back and the title bar's left button both leave the screen, but back does so only after the page
 * history is used up.
 */
package com.gardadex.milv.message;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Chat (and other web pages): shows the "title" extra and loads the "url" extra in an X5 WebView.
 * Links stay inside the view; back steps back through the page history before closing.
 */
public class ChatActivity extends BaseActivity {
    public static final String TITLE = "title";
    public static final String URL = "url";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview)
    WebView mWebview;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(getIntent().getStringExtra(TITLE));
        WebSettings settings = mWebview.getSettings();
        // Scripts and DOM storage are enabled; pages that need either would not work without them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the url here keeps links in this view instead of
                // handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra(URL);
        // A missing url leaves the view blank rather than loading null.
        if (url != null) {
            mWebview.loadUrl(url);
        }
    }

    /**
     * The left button closes at once, skipping the page history that back walks through.
     */
    @OnClick(R.id.left_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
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
