/*
 * Binds a plain list of city names, putting each string into the row's tv_city view using the
 * layout the caller supplies.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;

import java.util.List;

public class SearchCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchCityAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_city,item);
    }
}
