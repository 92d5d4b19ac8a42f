/*
 * Binds each chat contact to a row with a circular avatar and a username.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.MessageCenterChatBean;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MessageCenterChatAdapter extends BaseQuickAdapter<MessageCenterChatBean.ListBean,BaseViewHolder> {
    public MessageCenterChatAdapter(@LayoutRes int layoutResId, @Nullable List<MessageCenterChatBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCenterChatBean.ListBean item) {
        // The avatar URL is loaded by Glide and cropped into a circle by CropCircleTransformation
        // before it is shown. mContext comes from BaseQuickAdapter.
        Glide.with(mContext).load(item.getHeadimg()).bitmapTransform(new CropCircleTransformation(mContext)).into((ImageView) helper.getView(R.id.iv_headimg));
        helper.setText(R.id.tv_name,item.getUsername());
    }
}
