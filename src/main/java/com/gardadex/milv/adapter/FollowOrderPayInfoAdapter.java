/*
 * Binds a payment record row with its title, the amount in yuan and a status label whose text,
 * selected state and colour depend on whether payment is allowed and whether it is already paid.
 */
package com.gardadex.milv.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.FollowOrderDetailBean;

import java.util.List;

public class FollowOrderPayInfoAdapter extends BaseQuickAdapter<FollowOrderDetailBean.DataBean.PayRecordListBean,BaseViewHolder>{

    public FollowOrderPayInfoAdapter(@LayoutRes int layoutResId, @Nullable List<FollowOrderDetailBean.DataBean.PayRecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowOrderDetailBean.DataBean.PayRecordListBean item) {
        helper.setText(R.id.tv_contract_name,item.getTitle());
        // The amount is in cents and is divided as a double; 12345 shows as "123.45 元 ".
        helper.setText(R.id.tv_contract_num,(double)item.getNeed_pay_amount()/100+" 元 ");
        TextView tv = helper.getView(R.id.tv_pay_state);
        tv.setText(item.getPay_status_text());
        // When payment is not allowed, allow_pay_text replaces the status text and the label is
        // marked selected and grey.
        if (item.getIs_allow_pay() == 0){
            tv.setText(item.getAllow_pay_text());
            tv.setSelected(true);
            tv.setTextColor(Color.parseColor("#9B9B9B"));
        }else {
            // Only the exact status "已付款" counts as paid and turns grey; any other status shows
            // white and unselected.
            if ("已付款".equals(item.getPay_status_text())) {
                tv.setSelected(true);
                tv.setTextColor(Color.parseColor("#9B9B9B"));
            } else {
                tv.setSelected(false);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

    }
}
