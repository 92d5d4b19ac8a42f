/*
 * Binds a fan row with the round avatar, the user name and the join date shown as "yy.MM.dd 加入".
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.FansBean;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.TimeUtils;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<FansBean.ListBean.DataBean, BaseViewHolder> {
    public FansAdapter(@LayoutRes int layoutResId, @Nullable List<FansBean.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean.ListBean.DataBean item) {
        // created_at is a numeric string of seconds. Long.parseLong throws on null or non-numeric
        // text, and the long product gives milliseconds for the formatter.
        String time = TimeUtils.formatTimeToString(Long.parseLong(item.getCreated_at()) * 1000, "yy.MM.dd");
        ImageView imgHeader = helper.getView(R.id.img_header);
        GlideLoadUtil.loadIMGCropCircleHead(mContext,item.getHeadimg(),imgHeader);
        helper.setText(R.id.tv_add_time, time + " 加入")
                .setText(R.id.tv_name, item.getUsername());
    }
}
