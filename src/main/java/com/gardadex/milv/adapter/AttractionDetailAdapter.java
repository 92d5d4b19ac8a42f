/*
 * Shows an attraction's album images, one per row, by having Glide load each item's path into that
 * row's iv_cover view.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.AttractionDetailBean;

import java.util.List;

public class AttractionDetailAdapter extends BaseQuickAdapter<AttractionDetailBean.DataBean.ImgAlbumBean, BaseViewHolder> {

    public AttractionDetailAdapter(@LayoutRes int layoutResId, @Nullable List<AttractionDetailBean.DataBean.ImgAlbumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttractionDetailBean.DataBean.ImgAlbumBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // The request is made through mContext, the base adapter's context. A new load into the
        // same view on rebind replaces the earlier one, so a reused row does not keep an older
        // image.
        Glide.with(mContext).load(item.getPath()).into(iv_cover);


    }
}
