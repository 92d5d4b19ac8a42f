/*
 * Binds each theme category string into the them_classify_tv text view of the caller's layout.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;

import java.util.List;

public class ThemeAreaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ThemeAreaAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.them_classify_tv, item);
    }
}
