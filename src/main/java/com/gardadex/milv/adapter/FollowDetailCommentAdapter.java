/*
 * Binds a trip review row with the round avatar, the name, three numeric scores, the date, the
 * text, and up to as many photos as img_layout has ImageView children.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.FollowDetailCommentBean;
import com.gardadex.milv.util.TimeUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class FollowDetailCommentAdapter extends BaseQuickAdapter<FollowDetailCommentBean.ListBean.DataBean, BaseViewHolder> {
    public FollowDetailCommentAdapter(@LayoutRes int layoutResId, @Nullable List<FollowDetailCommentBean.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowDetailCommentBean.ListBean.DataBean item) {
        // When there is no head image URL, the ImageView is cleared.
        if (!TextUtils.isEmpty(item.getHeadimg())) {
            Glide.with(mContext)
                    .load(item.getHeadimg())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .into((ImageView) helper.getView(R.id.iv_headimg));
        } else {
            // Clearing cancels any load still pending from an earlier binding of this recycled
            // view, so an old avatar cannot arrive after the image is emptied.
            ImageView headView = helper.getView(R.id.iv_headimg);
            Glide.clear(headView);
            headView.setImageDrawable(null);
        }
        // created_at is parsed as whole seconds and shown as "yyyy-MM-dd"; text that is not
        // numeric throws.
        String time = TimeUtils.formatTimeToString(Long.parseLong(item.getCreated_at()) * 1000, "yyyy-MM-dd");
        helper.setText(R.id.tv_name, item.getUsername())
                .setText(R.id.tv_service_mark, String.valueOf(item.getService_score()))
                .setText(R.id.tv_trip_mark, String.valueOf(item.getTravel_plan_score()))
                .setText(R.id.tv_experience_mark, String.valueOf(item.getTravel_experience_score()))
                .setText(R.id.tv_date, time)
                .setText(R.id.tv_comment, item.getContent());
        AutoLinearLayout imgLayout = helper.getView(R.id.img_layout);
        // Photos show only when the list is non-empty and its first URL is non-empty. Each URL
        // fills the child at the same index, so the list must not be longer than the layout's
        // child count.
        if (item.getImg_list().size() > 0 && !TextUtils.isEmpty(item.getImg_list().get(0))) {
            imgLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.getImg_list().size(); i++) {
                ImageView view = (ImageView) imgLayout.getChildAt(i);
                view.setVisibility(View.VISIBLE);
                Glide.with(mContext).
                        load(item.getImg_list().get(i))
                        .into(view);
                // A final copy of the loop index is captured so that each listener reports its own
                // slot.
                final int imgIndex = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mImgListener != null) {
                            mImgListener.onImgClick(imgIndex,item.getImg_list());
                        }
                    }
                });
            }
            // Hides slots left over from a recycled row. With 3 children and 2 URLs, slot 2 is set
            // to GONE.
            for (int j = item.getImg_list().size(); j < imgLayout.getChildCount(); j++) {
                imgLayout.getChildAt(j).setVisibility(View.GONE);
            }
        } else {
            imgLayout.setVisibility(View.GONE);
        }
    }

    private OnImgClickListener mImgListener;

    public OnImgClickListener getImgListener() {
        return mImgListener;
    }

    public void setImgListener(OnImgClickListener imgListener) {
        mImgListener = imgListener;
    }

    /**
     * Receives the tapped index together with the review's full URL list, for example to page
     * through all the photos.
     */
    public interface OnImgClickListener{
        void onImgClick(int index,List<String> list);
    }
}
