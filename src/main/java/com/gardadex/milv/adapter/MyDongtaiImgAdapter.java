/*
 * Binds each image entry of a post to a grid cell by loading its path with Glide.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.MyDongtaiBean;

import java.util.List;

public class MyDongtaiImgAdapter extends BaseQuickAdapter<MyDongtaiBean.ListBean.DataBean.ImgListBean,BaseViewHolder> {
    public MyDongtaiImgAdapter(@LayoutRes int layoutResId, @Nullable List<MyDongtaiBean.ListBean.DataBean.ImgListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDongtaiBean.ListBean.DataBean.ImgListBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.img);
        // The cell's ImageView is looked up and filled from the entry's path on each bind.
        Glide.with(mContext).load(item.getPath()).into(imageView);
    }
}
