/*
 * Binds service provider cards: avatar cover, name, signature, comment count and a star row that
 * shows as many stars as the service score.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.HomeBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class HomeCustomAdapter extends BaseQuickAdapter<HomeBean.ListBean.ProviderListBean, BaseViewHolder> {
    public HomeCustomAdapter(@LayoutRes int layoutResId, @Nullable List<HomeBean.ListBean.ProviderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.ListBean.ProviderListBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // Falls back to default_holder when the cover fails to load.
        Glide.with(mContext).load(item.getCover_head_img()).error(R.mipmap.default_holder).into(imageView);
        helper.setText(R.id.tv_name, item.getUsername())
                .setText(R.id.tv_sign, item.getSignature())
                .setText(R.id.tv_num,  String.valueOf(item.getComment_num()));

        AutoLinearLayout linearLayout = helper.getView(R.id.layout_star);
        // Children whose index is below the score stay visible; with a score of 3 and 5 stars,
        // stars 0 to 2 show and 3 and 4 are gone.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setVisibility(i < item.getService_score() ? View.VISIBLE : View.GONE);
        }
    }
}
