/*
 * Binds each plan entry from CustomerBean into one list row: Glide loads the cover image URL into
 * iv_cover and the plan name is written to tv_title. BaseQuickAdapter inflates the row layout
 * given to the constructor and calls convert once for each bound position.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.CustomerBean;

import java.util.List;

public class CustomPlanAdapter extends BaseQuickAdapter<CustomerBean.DataBean.PlanBean,BaseViewHolder> {

    public CustomPlanAdapter(@LayoutRes int layoutResId, @Nullable List<CustomerBean.DataBean.PlanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBean.DataBean.PlanBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // Passing the row's ImageView to into() makes Glide drop any earlier request on that view,
        // so a recycled row shows this plan's cover.
        Glide.with(mContext).load(item.getCover_image()).into(imageView);
        String beiciStr = String.format(mContext.getString(R.string.home_custom_changwan), item.getScenic_num());
        String price = String.format(mContext.getString(R.string.home_custom_money), String.valueOf(item.getStart_price() / 100.0f));

        helper.setText(R.id.tv_title, item.getName());
    }
}
