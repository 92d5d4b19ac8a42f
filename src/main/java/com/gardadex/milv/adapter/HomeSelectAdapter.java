/*
 * Declares a single-layout adapter over plain Object items, passing the layout id and list to the
 * base quick adapter while its convert step binds nothing to each row.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页里的精选
 */

public class HomeSelectAdapter extends BaseQuickAdapter<Object,BaseViewHolder> {
    public HomeSelectAdapter(@LayoutRes int layoutResId, @Nullable List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
