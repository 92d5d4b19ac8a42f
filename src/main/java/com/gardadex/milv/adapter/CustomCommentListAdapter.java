/*
 * Lists customer-plan comments with text, date, name, score and a round avatar, plus thumbnails
 * placed into the existing children of pic_layout. Only the first row shows the header view.
 * Tapping a thumbnail reports the row position and the image index to the listener set with
 * setListener.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.CustomerPlanCommentBean;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.TimeUtils;
import com.gardadex.milv.view.ExpandableTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class CustomCommentListAdapter extends BaseQuickAdapter<CustomerPlanCommentBean.ListBean.DataBean, BaseViewHolder> {

    private CommentImgListener mListener;

    public CustomCommentListAdapter(@LayoutRes int layoutResId, @Nullable List<CustomerPlanCommentBean.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CustomerPlanCommentBean.ListBean.DataBean item) {
        ExpandableTextView expandableTextView = helper.getView(R.id.expand_text_view);
        expandableTextView.setText(item.getContent());
        // created_at is in seconds and is widened with 1000L into milliseconds before it is
        // formatted.
        helper.setText(R.id.tv_time, TimeUtils.formatTimeToString(item.getCreated_at() * 1000L, "yyyy-MM-dd"))
                .setText(R.id.tv_name, item.getUsername())
                .setText(R.id.tv_score, String.valueOf(item.getComment_score_rank()));
        ImageView iv_headimg = helper.getView(R.id.iv_headimg);
        GlideLoadUtil.loadIMGCropCircleHead(mContext, item.getHeadimg(), iv_headimg);
        AutoLinearLayout pic_layout = helper.getView(R.id.pic_layout);
        View head_view = helper.getView(R.id.head_view);
        // Both branches set the visibility because reused rows would otherwise keep the header.
        if (helper.getLayoutPosition() != 0) {
            head_view.setVisibility(View.GONE);
        } else {
            head_view.setVisibility(View.VISIBLE);
        }
        if (item.getImg_list().size() > 0) {
            pic_layout.setVisibility(View.VISIBLE);
        } else {
            pic_layout.setVisibility(View.GONE);
        }
        // Each image index fills the child with the same index, so img_list must be non-null and
        // no longer than pic_layout's child count.
        for (int i = 0; i < item.getImg_list().size(); i++) {
            ImageView iv_cover = (ImageView) pic_layout.getChildAt(i);
            iv_cover.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getImg_list().get(i)).into(iv_cover);
            final int finalI = i;
            iv_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at tap time rather than at bind time, so it stays
                        // right if rows shift. finalI is the image index.
                        mListener.OnImgClick(helper.getLayoutPosition(), finalI);
                    }
                }
            });
        }
        // Hides slots left showing by a longer list bound earlier. With 3 images, children 0 to 2
        // show and the rest are hidden.
        for (int i = item.getImg_list().size(); i < pic_layout.getChildCount(); i++) {
            pic_layout.getChildAt(i).setVisibility(View.GONE);
        }


    }

    public void setListener(CommentImgListener listener) {
        mListener = listener;
    }

    public interface CommentImgListener {
        void OnImgClick(int index_p, int index_c);
    }
}
