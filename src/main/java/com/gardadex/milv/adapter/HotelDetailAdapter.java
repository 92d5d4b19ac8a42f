/*
 * Binds hotel album images, loading each item's path straight into the cover view with Glide and
 * no resize or placeholder.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.HotelDetailBean;

import java.util.List;

public class HotelDetailAdapter extends BaseQuickAdapter<HotelDetailBean.DataBean.ImgAlbumBean, BaseViewHolder> {
    public HotelDetailAdapter(@LayoutRes int layoutResId, @Nullable List<HotelDetailBean.DataBean.ImgAlbumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelDetailBean.DataBean.ImgAlbumBean item) {
        ImageView view = helper.getView(R.id.iv_cover);
        Glide.with(mContext).load(item.getPath()).into(view);
    }
}
