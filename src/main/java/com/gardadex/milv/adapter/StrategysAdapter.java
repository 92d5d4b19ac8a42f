/*
 * Binds strategy list rows: it fills title, author, relative time, a highlight flag and the like,
 * read and comment counts, then loads a cover image. The cover URL is first passed through
 * OssImageUtils with a 0.5 factor and then loaded through GlideLoadUtil.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.StrategysBean;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.OssImageUtils;
import com.gardadex.milv.util.TimeUtils;

import java.util.ArrayList;

public class StrategysAdapter extends BaseQuickAdapter<StrategysBean.ListBean.DataBean, BaseViewHolder> {

    public StrategysAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<StrategysBean.ListBean.DataBean> data) {
        // Uses a single layout given by the caller, which must contain every view id bound in
        // convert.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategysBean.ListBean.DataBean item) {
        // created_at arrives as a string of seconds; it is parsed and multiplied by 1000 to give
        // milliseconds for TimeUtils, and a non-numeric value throws NumberFormatException.
        String distanceTime = TimeUtils.getDistanceTime(Long.parseLong(item.getCreated_at()) * 1000,
                System.currentTimeMillis());
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_author, item.getUsername())
                .setText(R.id.tv_time, distanceTime)
                .setVisible(R.id.tv_is_good, item.getIs_good() == 1)
                .setText(R.id.tv_like, String.valueOf(item.getLike_num()))
                .setText(R.id.tv_read, String.valueOf(item.getRead_num()))
                .setText(R.id.tv_comment, String.valueOf(item.getComment_num()));

        String imgUrl = item.getCover();
        ImageView imageView = helper.getView(R.id.iv_cover);
        // Replaces the raw cover URL with the result of OssImageUtils before loading, so the
        // loader never sees the original string.
        imgUrl = OssImageUtils.getImagePath(mContext, imgUrl, 0.5f);
        GlideLoadUtil.loadIMG(mContext, imgUrl, imageView);
    }
}
