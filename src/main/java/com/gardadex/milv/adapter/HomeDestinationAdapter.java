/*
 * Binds destination cards by loading the area's picture through OssImageUtils and GlideLoadUtil
 * and showing its Chinese name and English name.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.HomeBean;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.OssImageUtils;

import java.util.List;

public class HomeDestinationAdapter extends BaseQuickAdapter<HomeBean.ListBean.AreaListBean, BaseViewHolder> {
    public HomeDestinationAdapter(@LayoutRes int layoutResId, @Nullable List<HomeBean.ListBean.AreaListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.ListBean.AreaListBean item) {
        // Passes the stored picture path with 0.5f and loads the returned path.
        String path = OssImageUtils.getImagePath(mContext,item.getPic(),0.5f);
        ImageView imageView = helper.getView(R.id.iv_cover);
        GlideLoadUtil.loadIMG(mContext,path,imageView);
        helper.setText(R.id.tv_city,item.getZh_name())
                .setText(R.id.tv_num,item.getEn_name());
    }
}
