/*
 * Shows customer rows with avatar, name, signature, comment count, and a five-star service rating
 * drawn by colouring the IconFontView children of layout_star.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.CustomerListBean;
import com.gardadex.milv.view.IconFontView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class CustomListAdapter extends BaseQuickAdapter<CustomerListBean.ListBean.DataBean, BaseViewHolder> {

    public CustomListAdapter(@LayoutRes int layoutResId, @Nullable List<CustomerListBean.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerListBean.ListBean.DataBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // If the cover fails to load, Glide shows default_holder instead.
        Glide.with(mContext).load(item.getCover_head_img())
                .error(R.mipmap.default_holder)
                .into(iv_cover);
        helper.setText(R.id.tv_name, item.getUsername())
                .setText(R.id.tv_sign, item.getSignature())
                .setText(R.id.tv_num, String.valueOf(item.getComment_num()));
        AutoLinearLayout layout_star = helper.getView(R.id.layout_star);

        // All five stars are greyed first so a reused row never keeps an earlier score. Then the
        // first service_score stars get the app colour; a score of 3 colours stars 0 to 2.
        // layout_star needs at least five IconFontView children, and the score must not exceed
        // that count.
        for (int i = 0; i < 5; i++) {
            IconFontView iconFontView = (IconFontView) layout_star.getChildAt(i);
            iconFontView.setTextColor(mContext.getResources().getColor(R.color.black_8E));
        }
        for (int i = 0; i < item.getService_score(); i++) {
            IconFontView iconFontView = (IconFontView) layout_star.getChildAt(i);
            iconFontView.setTextColor(mContext.getResources().getColor(R.color.bg_app));
        }

    }
}
