/*
 * Lists the design plans recommended on a destination detail page, one row per DesginPlanListBean.
 * Glide loads the cover URL into iv_cover and the plan name is set on tv_title; the adapter keeps
 * no state beyond what BaseQuickAdapter holds.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.DestinationDetailBean;

import java.util.List;

public class DestinationDetailRecommendAdapter extends BaseQuickAdapter<DestinationDetailBean.DataBean.DesginPlanListBean,BaseViewHolder> {


    public DestinationDetailRecommendAdapter(@LayoutRes int layoutResId, @Nullable List<DestinationDetailBean.DataBean.DesginPlanListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationDetailBean.DataBean.DesginPlanListBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // Passing the row's ImageView to into() makes Glide drop any earlier request on that view,
        // so a recycled row shows this plan's cover.
        Glide.with(mContext).load(item.getCover_image()).into(imageView);
        String beiciStr = String.format(mContext.getString(R.string.home_custom_changwan), item.getScenic_num());
        String price = String.format(mContext.getString(R.string.home_custom_money), item.getStart_price()/100.0f+"");

        helper.setText(R.id.tv_title, item.getName());
    }

}
