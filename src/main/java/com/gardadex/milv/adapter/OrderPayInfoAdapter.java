/*
 * Binds one payment record per row: the title, the amount due as a yuan figure, and a status label
 * whose text, selected state and colour depend on whether paying is allowed and whether the record
 * is already paid.
 */
package com.gardadex.milv.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.CustomOrderDetailBean;

import java.util.List;

public class OrderPayInfoAdapter extends BaseQuickAdapter<CustomOrderDetailBean.DataBean.PayRecordListBean, BaseViewHolder> {
    public OrderPayInfoAdapter(@LayoutRes int layoutResId, @Nullable List<CustomOrderDetailBean.DataBean.PayRecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomOrderDetailBean.DataBean.PayRecordListBean item) {
        helper.setText(R.id.tv_contract_name,item.getTitle());
        // The stored amount is divided by 100.0 and printed with Java's default double formatting,
        // so 12345 shows as "123.45 元" and 10000 shows as "100.0 元".
        helper.setText(R.id.tv_contract_num,String.valueOf(item.getNeed_pay_amount()/100.0)+" 元");
        TextView tvState=helper.getView(R.id.tv_pay_state);
        tvState.setText(item.getPay_status_text());
        // Each branch sets both the selected state and the colour because rows are recycled, and a
        // grey row would otherwise keep its grey text. When paying is disallowed, its text
        // replaces the status text set just above.
        if (item.getIs_allow_pay()==0){
            tvState.setText(item.getAllow_pay_text());
            tvState.setSelected(true);
            tvState.setTextColor(Color.parseColor("#9B9B9B"));
        }else if ("已付款".equals(item.getPay_status_text())){
            tvState.setSelected(true);
            tvState.setTextColor(Color.parseColor("#9B9B9B"));
        }else {
            tvState.setSelected(false);
            tvState.setTextColor(Color.WHITE);
        }
    }
}
