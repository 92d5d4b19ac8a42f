/*
 * Binds each collected item to a row with a cover, title, year-and-month collection date and a
 * content-type badge, and registers its delete button for child clicks.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.MyCollectBean;
import com.gardadex.milv.util.TimeUtils;

import java.util.List;

public class MyCollectAdapter extends BaseQuickAdapter<MyCollectBean.ListBean.DataBean,BaseViewHolder> {
    public MyCollectAdapter(@LayoutRes int layoutResId, @Nullable List<MyCollectBean.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectBean.ListBean.DataBean item) {
        //图片
        Glide.with(mContext).load(item.getCover_img()).into((ImageView) helper.getView(R.id.iv_cover));

        // Seconds are converted to milliseconds, and only year and month are shown, e.g.
        // "收藏于2020-05".
        long created = Long.parseLong(item.getCreated_at())*1000L;
        String formatTimeText = TimeUtils.formatTimeToString(created,"yyyy-MM");
        String createText = "收藏于"+formatTimeText;
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_time,createText);

        // content_type values 1 to 4 each show one badge. Any other value hides all four.
        helper.setVisible(R.id.tv_gonglue,item.getContent_type() == 1);
        helper.setVisible(R.id.tv_youji,item.getContent_type() == 2);
        helper.setVisible(R.id.tv_custom,item.getContent_type() == 3);
        helper.setVisible(R.id.tv_follow,item.getContent_type() == 4);

        helper.addOnClickListener(R.id.tv_delete);
    }
}
