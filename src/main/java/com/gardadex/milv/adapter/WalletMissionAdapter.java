/*
 * Shows each mission object from the list as one row of the layout given at construction, writing
 * its text form into the view with id tv_area, so that layout must contain a view with that id.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;

import java.util.List;

/**
 * The wallet's mission list: one line of text per mission.
 */
public class WalletMissionAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public WalletMissionAdapter(@LayoutRes int layoutResId, @Nullable List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // String.valueOf uses the item's toString, and gives the text "null" for a null item.
        helper.setText(R.id.tv_area, String.valueOf(item));
    }
}
