/*
 * Binds strategy comment rows, showing a circle-cropped avatar, the user name, the content
 * rendered from HTML, and the creation time formatted as yy-MM-dd HH:mm.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.StrategysDetailCommentBean;
import com.gardadex.milv.util.TimeUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class StrategysDetailCommentAdapter extends BaseQuickAdapter<StrategysDetailCommentBean.ListBean.DataBean, BaseViewHolder> {

    public StrategysDetailCommentAdapter(@LayoutRes int layoutResId, @Nullable List<StrategysDetailCommentBean.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategysDetailCommentBean.ListBean.DataBean item) {
        // created_at is in seconds; multiplying by 1000L forces long arithmetic. For example,
        // 1,600,000,000 × 1000 would exceed the int maximum of 2,147,483,647.
        String time = TimeUtils.formatTimeToString(item.getCreated_at() * 1000L, "yy-MM-dd HH:mm");

        ImageView imageView = helper.getView(R.id.iv_headimg);
        // Crops the avatar into a circle.
        Glide.with(mContext).load(item.getHeadimg())
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(imageView);

        helper.setText(R.id.tv_time, time)
                .setText(R.id.tv_name, item.getUsername())
                .setText(R.id.tv_content, Html.fromHtml(item.getContent()));

    }
}
