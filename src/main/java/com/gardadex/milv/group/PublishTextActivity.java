/*
 * Loads the passed HTML into a RichEditor, lets the user edit it, and on save sends back whatever
 * HTML the editor holds, with RESULT_OK. Back only finishes, so the caller gets no data and the
 * default canceled result.
 */
package com.gardadex.milv.group;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.util.ToastHelper;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Edits one text block of an article in a rich editor. Opened with the block's HTML under
 * "content" (null for a new block); 保存 returns the edited HTML under the same key.
 */
public class PublishTextActivity extends BaseActivity {
    public static final String CONTENT = "content";

    @BindView(R.id.edt_content)
    RichEditor mEditor;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_publish_text;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("请输入正文");
        String content = getIntent().getStringExtra(CONTENT);
        // Missing or empty content leaves the editor blank, with its placeholder showing.
        if (!TextUtils.isEmpty(content)) {
            mEditor.setHtml(content);
        }
    }

    @OnClick({R.id.left_layout, R.id.tv_keep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_keep:
                String html = mEditor.getHtml();
                // Only a null or empty string is rejected; the HTML is neither trimmed nor parsed
                // before it is returned.
                if (TextUtils.isEmpty(html)) {
                    ToastHelper.showToast(this, "请输入内容");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(CONTENT, html);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showSuccess(String msg) {
    }
}
