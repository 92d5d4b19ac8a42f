/*
 * Binds theme cards by loading the tag cover through OssImageUtils and GlideLoadUtil and showing
 * the tag name and tag text.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.ThemeTourismBean;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.OssImageUtils;

import java.util.List;

public class HomeThemeAdapter extends BaseQuickAdapter<ThemeTourismBean.ListBean, BaseViewHolder> {
    public HomeThemeAdapter(@LayoutRes int layoutResId, @Nullable List<ThemeTourismBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeTourismBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // Passes the tag cover path with 0.5f and loads the returned path.
        String path = OssImageUtils.getImagePath(mContext,item.getTag_cover_image(),0.5f);
        GlideLoadUtil.loadIMG(mContext,path,imageView);
        helper.setText(R.id.tv_tag_name,item.getTag_name());
        helper.setText(R.id.tv_tag_text,item.getTag_text());
    }
}
