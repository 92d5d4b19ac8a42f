/*
 * Binds an order row with the destination, a formatted line of trip days and headcount, the order
 * date and the order status text.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.FollowOrderBean;
import com.gardadex.milv.util.TimeUtils;

import java.util.ArrayList;

public class FollowOrderAdapter extends BaseQuickAdapter<FollowOrderBean.ListBean.DataBean, BaseViewHolder> {

    public FollowOrderAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<FollowOrderBean.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowOrderBean.ListBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getProduct_info().getDestination());
        // The format gets the product's day_time and the headcount, which is adults plus children;
        // for example 2 adults and 1 child gives 3.
        helper.setText(R.id.tv_starttime_people,String.format(mContext.getString(R.string.custom_order_travel_day),item.getProduct_info().getDay_time(),item.getAdult_num()+item.getChildren_num()));
        // The product's created_at is a numeric string of seconds, turned into milliseconds and
        // formatted as "yy-MM-dd" inside the custom_order_time string.
        helper.setText(R.id.tv_order_time,String.format(mContext.getString(R.string.custom_order_time),TimeUtils.formatTimeToString((Long.parseLong(item.getProduct_info().getCreated_at()))*1000,"yy-MM-dd")));
        helper.setText(R.id.tv_state,item.getOrder_status_text());
    }
}
