/*
 * Binds a departure date row with the date text and the single-person price in yuan.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.FollowTravelPriceBean;

import java.util.List;

public class FollowStartDateAdapter extends BaseQuickAdapter<FollowTravelPriceBean, BaseViewHolder> {
    public FollowStartDateAdapter(@LayoutRes int layoutResId, @Nullable List<FollowTravelPriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowTravelPriceBean item) {
        // singlePrice is in cents and is divided as a float, so 9900 shows as "￥99.0".
        helper.setText(R.id.tv_date,item.dateText)
                .setText(R.id.tv_price,"￥"+(float)item.singlePrice/100);
    }
}
