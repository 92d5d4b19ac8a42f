/*
 * Binds each order message to a row with a title, read-status label, content and creation time.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.OrderMessage;
import com.gardadex.milv.util.DateUtils;

import java.util.Date;
import java.util.List;

public class OrderMessageAdapter extends BaseQuickAdapter<OrderMessage.Datum,BaseViewHolder> {
    public OrderMessageAdapter(@LayoutRes int layoutResId, @Nullable List<OrderMessage.Datum> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMessage.Datum item) {
        // The status text is set on every row, while the line below decides whether it is visible.
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_status,item.getIs_read_text());
        // Read messages (isRead == 1) hide the status label; a recycled row shows it again.
        TextView tv= helper.getView(R.id.tv_status);
        tv.setVisibility(item.getIsRead()==1 ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_desc,item.getContent());
        // createdAt is in seconds and is multiplied by 1000 to build a Date before DateUtils
        // formats it as date and minute.
        helper.setText(R.id.tv_time,
                DateUtils.date2yyyyMMddHHmm(new Date(item.getCreatedAt()*1000L)));
    }
}
