/*
 * Binds system message rows with title, content and a yyyy-MM-dd HH:mm style timestamp, always
 * hiding the tv_status view that the layout provides.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.SystemMessage;
import com.gardadex.milv.util.DateUtils;

import java.util.Date;
import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessage.Datum, BaseViewHolder> {

    public SystemMessageAdapter(@LayoutRes int layoutResId, @Nullable List<SystemMessage.Datum> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessage.Datum item) {
        helper.setText(R.id.tv_title, item.getTitle());

        TextView des = helper.getView(R.id.tv_status);
        // The status view is hidden on every bind because system messages carry no status.
        des.setVisibility(View.GONE);

        helper.setText(R.id.tv_desc, item.getContent())
        .setText(R.id.tv_time, DateUtils.date2yyyyMMddHHmm(new Date(item.getCreatedAt() * 1000)));
    }
}
