/*
 * Lists custom travel orders with destination, start date with traveller count, order time and
 * status, using two format strings from resources.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.CustomOrderListBean;
import com.gardadex.milv.util.TimeUtils;

import java.util.ArrayList;

public class CustomOrderAdapter extends BaseQuickAdapter<CustomOrderListBean.ListBean.DataBean, BaseViewHolder> {

    public CustomOrderAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<CustomOrderListBean.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomOrderListBean.ListBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getDestination());
        // The start date is in seconds. It passes through String.valueOf and Long.parseLong, then
        // is multiplied by 1000 into milliseconds. The count adds adults and children, so 2 adults
        // and 1 child show 3.
        helper.setText(R.id.tv_starttime_people, String.format(mContext.getString(R.string.custom_order_travel_day), TimeUtils.formatTimeToString(Long.parseLong(String.valueOf(item.getTravel_start_date())) * 1000, "yyyy-MM-dd"), item.getAdult_num() + item.getChildren_num()));
        // created_at is also in seconds, widened with 1000L and shown as yy-MM-dd.
        helper.setText(R.id.tv_order_time, String.format(mContext.getString(R.string.custom_order_time), TimeUtils.formatTimeToString(item.getCreated_at() * 1000L, "yy-MM-dd")));
        helper.setText(R.id.tv_state, item.getOrder_status_text());

    }
}
