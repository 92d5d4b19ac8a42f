/*
 * Binds a travel product card with the cover image, name, starting price, starting point and
 * number sold.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.FollowTravelBean;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.OssImageUtils;

import java.util.List;

public class FollowItemAdapter extends BaseQuickAdapter<FollowTravelBean.ListBean.DataBean, BaseViewHolder> {
    public FollowItemAdapter(@LayoutRes int layoutResId, @Nullable List<FollowTravelBean.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowTravelBean.ListBean.DataBean item) {
        // The cover path is rewritten by OssImageUtils with factor 0.5f before loading.
        String url = OssImageUtils.getImagePath(mContext, item.getCover_image(), 0.5f);
        // The rewritten URL is stored back into the item, so later reads of getCover_image, and
        // the next bind of this item, see the rewritten value.
        item.setCover_image(url);
        GlideLoadUtil.loadIMG(mContext,url, (ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_price, "￥" + item.getStart_price_text())
                .setText(R.id.tv_place_from, item.getStarting_point())
                .setText(R.id.tv_sale_num, "已售" + item.getSale_num() + "份");
    }
}
