/*
 * Binds withdrawal record rows: each row shows a title and time, a status icon and a connecting
 * line above it. A status of 1 loads the lit icon and any other status loads the error icon, while
 * the first row hides its line because nothing sits above it.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.GoldWithdrawBean;

import java.util.List;

public class GoldWithdrawAdapter extends BaseQuickAdapter<GoldWithdrawBean.DataBean.LineBean, BaseViewHolder> {
    public GoldWithdrawAdapter(
            int layoutResId, @Nullable List<GoldWithdrawBean.DataBean.LineBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldWithdrawBean.DataBean.LineBean item) {
        helper.setText(R.id.tv_item_gold_withdraw_content, item.getTitle())
                .setText(R.id.tv_item_gold_withdraw_time, item.getTime());
        // Only status 1 counts as the lit state; 0, negatives and any other value all fall to the
        // error icon.
        if (item.getStatus() == 1) {
            Glide.with(mContext).load(R.mipmap.ic_gold_withdraw_light).into((ImageView) helper.getView(R.id.iv_item_gold_withdraw_icon));
        } else {
            Glide.with(mContext).load(R.mipmap.ic_gold_withdraw_error).into((ImageView) helper.getView(R.id.iv_item_gold_withdraw_icon));
        }
        // Position 0 hides the connector; every later row shows it.
        helper.getView(R.id.iv_item_gold_withdraw_line).setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
    }
}
