/*
 * Binds the images of one post into a grid, turning each stored path into a display path with
 * OssImageUtils before loading it through GlideLoadUtil. A tap on an image passes that ImageView
 * and its position to the optional OnImageViewClickListener.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.DongtaiBean;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.OssImageUtils;

import java.util.List;

public class HasPictureShareAdapter extends BaseQuickAdapter<DongtaiBean.ListBean.DataBean.ImgListBean, BaseViewHolder> {
    /**
     * May stay null; clicks are ignored until setListener supplies one.
     */
    OnImageViewClickListener listener;

    public HasPictureShareAdapter(@LayoutRes int layoutResId, @Nullable List<DongtaiBean.ListBean.DataBean.ImgListBean> data) {
        super(layoutResId, data);
    }

    public void setListener(OnImageViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DongtaiBean.ListBean.DataBean.ImgListBean item) {
        ImageView imageView = helper.getView(R.id.img);
        // Captured when the row is bound, so a click reports the position at bind time.
        int adapterPosition = helper.getAdapterPosition();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so setListener can be called after binding.
                if (listener != null) {
                    listener.onClick(imageView, adapterPosition);
                }
            }
        });
        // Passes the raw path with 0.4f and loads whatever path comes back.
        String path = OssImageUtils.getImagePath(mContext, item.getPath(), 0.4f);
        GlideLoadUtil.loadIMG(mContext, path, imageView);
    }

    public interface OnImageViewClickListener {
        public void onClick(ImageView view, int position);
    }
}
