/*
 * Fills one destination row per DestinationListBean entry: the picture URL goes through Glide into
 * iv_cover, the Chinese name into tv_city and the English name into tv_num.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.DestinationListBean;

import java.util.List;

public class DestinationAdapter extends BaseQuickAdapter<DestinationListBean.ListBean.DataBean, BaseViewHolder> {


    public DestinationAdapter(@LayoutRes int layoutResId, @Nullable List<DestinationListBean.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationListBean.ListBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // If the picture cannot be loaded, Glide shows the default_holder mipmap instead, so a
        // failed URL still leaves a placeholder in the row.
        Glide.with(mContext).load(item.getPic()).error(R.mipmap.default_holder).into(imageView);
        helper.setText(R.id.tv_city, item.getZh_name());
        helper.setText(R.id.tv_num, item.getEn_name());
    }
}
