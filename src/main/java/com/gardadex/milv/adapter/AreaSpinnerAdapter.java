/*
 * Writes each string of the list into its row's tv_data view, and keeps no other state.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;

import java.util.List;

public class AreaSpinnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AreaSpinnerAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only this one view is set on each bind, so the row's other views keep what the layout
        // gives them.
        helper.setText(R.id.tv_data, item);


    }
}
