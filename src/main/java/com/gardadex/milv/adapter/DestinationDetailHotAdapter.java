/*
 * Binds each scenic spot of a destination detail into a row. Its cover image is loaded with Glide,
 * and its Chinese and English names are written into two title views.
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

public class DestinationDetailHotAdapter extends BaseQuickAdapter<DestinationDetailBean.DataBean.ScenicSpotListBean,BaseViewHolder> {


    public DestinationDetailHotAdapter(@LayoutRes int layoutResId, @Nullable List<DestinationDetailBean.DataBean.ScenicSpotListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationDetailBean.DataBean.ScenicSpotListBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        Glide.with(mContext).load(item.getCover_image()).into(imageView);

        // setText returns the same holder, so both texts are set in one chained call. Each bind
        // overwrites both views, which stops recycled rows from showing a previous spot's names.
        helper.setText(R.id.tv_title_chinese, item.getZh_name()).setText(R.id.tv_title_english, item.getEn_name());
    }

}
