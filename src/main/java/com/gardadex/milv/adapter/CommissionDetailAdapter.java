/*
 * Lists commission entries, each showing its time, its title and its amount with a plus sign in
 * front.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.CommissionDetailBean;
import com.gardadex.milv.util.TimeUtils;

import java.util.List;

public class CommissionDetailAdapter extends BaseQuickAdapter<CommissionDetailBean.ListBean.DataBeanX, BaseViewHolder> {

    public CommissionDetailAdapter(@LayoutRes int layoutResId, @Nullable List<CommissionDetailBean.ListBean.DataBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionDetailBean.ListBean.DataBeanX item) {
        // created_at must be a decimal string of seconds, since Long.parseLong throws on anything
        // else. It is multiplied by 1000 into milliseconds and shown as yy.MM.dd HH:mm. The amount
        // is divided by 100 before display.
        helper.setText(R.id.tv_add_time, "" + TimeUtils.formatTimeToString(Long.parseLong(item.getCreated_at()) * 1000, "yy.MM.dd HH:mm"))
                .setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_add_money, "+" + item.getAmount() / 100);

    }
}
