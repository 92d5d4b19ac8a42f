/*
 * Binds each history entry to a list row, showing the action name and the changed value as text.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.LvbiHistoryBean;

import java.util.List;

public class LvbiHistoryAdapter extends BaseQuickAdapter<LvbiHistoryBean.ListBean.DataBean,BaseViewHolder> {
    public LvbiHistoryAdapter(@LayoutRes int layoutResId, @Nullable List<LvbiHistoryBean.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LvbiHistoryBean.ListBean.DataBean item) {
        // update_value is turned into a String first, so it is shown as text rather than used as
        // an id.
        helper.setText(R.id.tv_name,item.getAction_name())
                .setText(R.id.tv_money,String.valueOf(item.getUpdate_value()));
    }
}
