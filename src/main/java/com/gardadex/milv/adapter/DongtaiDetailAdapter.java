/*
 * Binds a two-kind detail list in which item type 1 is a post row and item type 2 is a comment
 * row. convert switches on the row's view type and casts the item to the matching bean class, so
 * each item's type number must match its real class or the cast throws. A tap on a post image goes
 * to CommentImgListener with the row's layout position and the image index, and the like icon is
 * routed through the base adapter's child-click mechanism. mCommentNum is set from outside and
 * only appears in the header of the first comment row, so it must be set before those rows bind or
 * the rows must be refreshed afterwards.
 */
package com.gardadex.milv.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.DongtaiDetailBean;
import com.gardadex.milv.bean.DongtaiDetailCommentBean;
import com.gardadex.milv.bean.DongtaiDetailParent;
import com.gardadex.milv.util.DensityUtil;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.OssImageUtils;
import com.gardadex.milv.util.TimeUtils;
import com.gardadex.milv.view.GridSpacingItemDecoration;

import java.util.List;

public class DongtaiDetailAdapter extends BaseMultiItemQuickAdapter<DongtaiDetailParent, BaseViewHolder> {
    public DongtaiDetailAdapter(List<DongtaiDetailParent> mData) {
        super(mData);
        // Types 1 and 2 registered here must match the cases in convert, since a type with no case
        // gets a layout but no data.
        addItemType(1, R.layout.item_dongtai_detail_content);
        addItemType(2, R.layout.item_dongtai_detail_comment);
    }

    /**
     * Comment total shown as "评论 (n)"; it is not taken from the list size, so changing it shows
     * nothing until a comment row is rebound.
     */
    private int mCommentNum;

    @Override
    protected void convert(BaseViewHolder helper, DongtaiDetailParent parent) {
        switch (helper.getItemViewType()) {
            case 1:
                initHead(helper, (DongtaiDetailBean.DataBean) parent);
                break;
            case 2:
                initComment(helper, (DongtaiDetailCommentBean.ListBean.DataBean) parent);
                break;

        }
    }

    private void initHead(final BaseViewHolder helper, DongtaiDetailBean.DataBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        ImageView ivImg = helper.getView(R.id.iv_img);
        // Picks the layout by image count, so getImg_list must not be null: one image uses the
        // single ImageView and reports index 0, two or more use a three-column grid, and none
        // hides the whole picture area.
        if (item.getImg_list().size() == 1) {//单张图片
            helper.getView(R.id.pic_layout).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivImg.setVisibility(View.VISIBLE);
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCommentImgListener != null) {
                        mCommentImgListener.OnImgClick(helper.getLayoutPosition(), 0);
                    }
                }
            });
            String url = OssImageUtils.getImagePath(mContext, item.getImg_list().get(0).getPath(), 1);
            GlideLoadUtil.loadIMG(mContext, url, (ImageView) helper.getView(R.id.iv_img));
        } else if (item.getImg_list().size() > 1) {//多张图片
            helper.getView(R.id.pic_layout).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            ivImg.setVisibility(View.GONE);
            //显示多张
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            // Recycled holders keep their decorations, so adding one on every bind would stack the
            // 5dp spacing again each time the row is reused.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(mContext, DensityUtil.dip2px(mContext, 5), 0));
            }
            recyclerView.setLayoutManager(gridLayoutManager);
            // A new layout manager and image adapter are made on every bind, so the grid always
            // shows the current item's list.
            DongtaiDetailImgAdapter imgAdapter = new DongtaiDetailImgAdapter(R.layout.item_home_haspic_pic, item.getImg_list());
            imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mCommentImgListener != null) {
                        mCommentImgListener.OnImgClick(helper.getLayoutPosition(), position);
                    }
                }
            });
            recyclerView.setAdapter(imgAdapter);
        } else {
            helper.getView(R.id.pic_layout).setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            ivImg.setVisibility(View.GONE);
        }
        // Created time is in seconds; multiplying by 1000L gives long milliseconds, so a value
        // such as 1600000000 cannot overflow int.
        String time = TimeUtils.getDistanceTime(item.getCreated_at() * 1000L, System.currentTimeMillis());
        helper.setText(R.id.tv_detail, item.getContent())
                .setText(R.id.tv_name, item.getUsername())
                .setText(R.id.tv_comment, String.valueOf(item.getComment_num()))
                .setText(R.id.tv_like, String.valueOf(item.getLike_num()))
                .setText(R.id.tv_location, item.getLocation())
                .setText(R.id.tv_time, time);
        LinearLayout llLocation = helper.getView(R.id.ll_location);
        // An empty or null location hides the whole location row instead of showing a blank label.
        if (TextUtils.isEmpty(item.getLocation())) {
            llLocation.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_location, item.getLocation());
            llLocation.setVisibility(View.VISIBLE);
        }
        ImageView imgHead = helper.getView(R.id.iv_headimg);
        GlideLoadUtil.loadIMGCropCircleHead(mContext, item.getHeadimg(), imgHead);
        // Registers the like icon so that taps reach the base adapter's item-child click listener
        // instead of being handled here.
        helper.addOnClickListener(R.id.icon_like);
    }

    private void initComment(BaseViewHolder helper, DongtaiDetailCommentBean.ListBean.DataBean parent) {
        int position = helper.getLayoutPosition();
        // The count header shows only on the first comment row, where the row before it has a
        // different type. For items [post, comment, comment], position 1 follows type 1 and shows
        // it, while position 2 follows type 2 and hides it.
        if (position > 0) {
            if (parent.getItemType() != mData.get(position - 1).getItemType()) {
                helper.getView(R.id.comment_num_layout).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.comment_num_layout).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.comment_num_layout).setVisibility(View.VISIBLE);
        }
        String time = TimeUtils.formatTimeToString(parent.getCreated_at() * 1000L, "yy-MM-dd HH:mm");
        ImageView imgHead = helper.getView(R.id.iv_headimg);
        GlideLoadUtil.loadIMGCropCircleHead(mContext, parent.getHeadimg(), imgHead);
        helper.setText(R.id.tv_time, time)
                .setText(R.id.tv_comment_num, "评论 (" + mCommentNum + ")")
                .setText(R.id.tv_name, parent.getUsername()).
        setText(R.id.tv_content, parent.getContent());
    }

    /**
     * May stay null, so each image click checks it before calling it.
     */
    private CommentImgListener mCommentImgListener;

    public void setCommentImgListener(CommentImgListener commentImgListener) {
        mCommentImgListener = commentImgListener;
    }

    public int getCommentNum() {
        return mCommentNum;
    }

    public void setCommentNum(int commentNum) {
        mCommentNum = commentNum;
    }

    public interface CommentImgListener {
        // 动态图片的点击事件
        void OnImgClick(int layoutPosition, int imgPosition);
    }
}
