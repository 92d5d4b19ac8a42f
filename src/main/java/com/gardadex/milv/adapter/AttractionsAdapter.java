/*
 * Shows attraction cards. Glide loads each cover image into iv_cover, and the Chinese and English
 * names fill the two title views.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.AttractionListBean;

import java.util.List;

public class AttractionsAdapter extends BaseQuickAdapter<AttractionListBean.ListBean.DataBean, BaseViewHolder> {

    public AttractionsAdapter(@LayoutRes int layoutResId, @Nullable List<AttractionListBean.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttractionListBean.ListBean.DataBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        Glide.with(mContext).load(item.getCover_image()).into(iv_cover);
        // setText returns the holder, which lets the two calls chain. Both titles are rewritten on
        // every bind, so reused rows never keep an earlier attraction's names.
        helper.setText(R.id.tv_title_chinese, item.getZh_name())
                .setText(R.id.tv_title_english, item.getEn_name());
    }
}
