/*
 * Fills each grid cell of a post's multi-image area by loading that image's path into the cell's
 * ImageView.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.DongtaiDetailBean;
import com.gardadex.milv.util.GlideLoadUtil;

import java.util.List;

public class DongtaiDetailImgAdapter extends BaseQuickAdapter<DongtaiDetailBean.DataBean.ImgListBean, BaseViewHolder> {
    public DongtaiDetailImgAdapter(@LayoutRes int layoutResId, @Nullable List<DongtaiDetailBean.DataBean.ImgListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DongtaiDetailBean.DataBean.ImgListBean item) {
        ImageView view =helper.getView(R.id.img);
        // The path is loaded as given, unlike the single-image case in DongtaiDetailAdapter, which
        // first passes it through OssImageUtils.getImagePath.
        GlideLoadUtil.loadIMG(mContext,item.getPath(),view );
    }
}
