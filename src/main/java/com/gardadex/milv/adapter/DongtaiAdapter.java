/*
 * Shows a feed of posts. Each row has the author's avatar, text, location, relative time, comment
 * and like counts, and zero, one or several pictures. convert picks the picture layout by image
 * count, and any picture tap goes through showImage to a full-screen CheckBigImgPpw viewer over
 * the host activity's window. The more button opens a small popup from showMore, whose like and
 * comment entries report the row position to the DongtaiMoreClickListener set by setListener. Taps
 * on the content area are routed through BaseQuickAdapter's child-click mechanism.
 */
package com.gardadex.milv.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.DongtaiBean;
import com.gardadex.milv.util.DensityUtil;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.OssImageUtils;
import com.gardadex.milv.util.TimeUtils;
import com.gardadex.milv.view.CheckBigImgPpw;
import com.gardadex.milv.view.ClickRecyclerView;
import com.gardadex.milv.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子Adapter
 */
public class DongtaiAdapter extends
                            BaseQuickAdapter<DongtaiBean.ListBean.DataBean, BaseViewHolder> {


    /**
     * Receives the popup's comment and like taps; while it is null, those taps do nothing and the
     * popup stays open.
     */
    private DongtaiMoreClickListener listener;
    /**
     * The popup size is measured in showMore before showing and is used to place the popup beside
     * the button.
     */
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    /**
     * Owns the window whose decor view anchors the big-image viewer.
     */
    private Activity activity;

    public DongtaiAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable ArrayList<DongtaiBean.ListBean.DataBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    public interface DongtaiMoreClickListener {
        void onCommentClick(View view, int position);

        void onLikeClick(View view, int position);
    }

    public void setListener(DongtaiMoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DongtaiBean.ListBean.DataBean item) {
        ClickRecyclerView recyclerView = (ClickRecyclerView) helper.getView(R.id.recyclerview);
        ImageView mImageView = (ImageView) helper.getView(R.id.iv_img);
        //最终的list
        final List<DongtaiBean.ListBean.DataBean.ImgListBean> listBeans = item.getImg_list();
        // One picture uses the standalone ImageView and hides the grid, more than one uses a
        // nested three-column grid, and none hides the whole picture area. Visibilities are set in
        // each branch because row views are recycled and may still show another post's layout.
        if (item.getImg_list().size() == 1) {
            helper.getView(R.id.pic_layout).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            String icon = item.getImg_list().get(0).getPath();
            // The thumbnail is requested through OssImageUtils at a 1.0 scale, while the viewer
            // opened on tap gets the unconverted paths.
            String path = OssImageUtils.getImagePath(mContext, icon, 1.0f);
            GlideLoadUtil.loadIMG(mContext, path, (ImageView) helper.getView(R.id.iv_img));
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImage(listBeans, 0, (ImageView) v);
                }
            });
        } else if (item.getImg_list().size() > 1) {
            helper.getView(R.id.pic_layout).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);


            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            // Recycled rows keep their RecyclerView and its decorations, so the spacing decoration
            // is added only on the first bind; adding it each time would stack the spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(mContext, DensityUtil.dip2px(mContext, 3), 0));
            }
            recyclerView.setLayoutManager(gridLayoutManager);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // A new inner adapter is built on every bind with this post's image list, and its taps
            // open the viewer at the tapped index.
            final HasPictureShareAdapter pictureShareAdapter = new HasPictureShareAdapter(R.layout.item_home_haspic_pic, item.getImg_list());
            recyclerView.setAdapter(pictureShareAdapter);

            pictureShareAdapter.setListener(new HasPictureShareAdapter.OnImageViewClickListener() {
                @Override
                public void onClick(ImageView imageView, int position) {
                    showImage(listBeans, position, imageView);
                }
            });
        } else {
            helper.getView(R.id.pic_layout).setVisibility(View.GONE);
        }


        // created_at is in seconds. The long literal makes the multiplication run in long, since
        // 1,500,000,000 × 1000 would overflow int; TimeUtils then turns the gap to now into a
        // relative time.
        String time = TimeUtils.getDistanceTime(item.getCreated_at() * 1000L, System.currentTimeMillis());
        helper.setText(R.id.tv_detail, item.getContent())
                .setText(R.id.tv_name, item.getUsername())
                .setText(R.id.tv_comment, item.getComment_num() + "")
                .setText(R.id.tv_like, item.getLike_num() + "")
                .setText(R.id.tv_time, time);
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_location);
        // TextUtils.isEmpty treats null and empty alike, so the location row is hidden in both
        // cases. It is shown again otherwise, because recycled rows may carry the previous state.
        if (TextUtils.isEmpty(item.getLocation())) {
            linearLayout.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_location, item.getLocation());
            linearLayout.setVisibility(View.VISIBLE);
        }

        // The like state is captured at bind time, and the popup label reflects it until the row
        // is bound again.
        final boolean isLike = item.isLike_status();
        helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the button is tapped, not at bind time, so it matches
                // the row's current place in the list.
                showMore(v, helper.getLayoutPosition(), isLike);
            }
        });
        GlideLoadUtil.loadIMGCropCircleHead(mContext, item.getHeadimg(), (ImageView) helper.getView(R.id.iv_headimg));
        // Registers content_layout for BaseQuickAdapter's child-click callback, which the hosting
        // screen handles through its own listener.
        helper.addOnClickListener(R.id.content_layout);
    }

    /**
     * Collects every image path of the post and opens the full-screen viewer at the tapped index,
     * centred on the activity's window.
     */
    public void showImage(List<DongtaiBean.ListBean.DataBean.ImgListBean> listBeans, int position, ImageView view) {
        ArrayList<String> img = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            img.add(listBeans.get(i).getPath());
        }

        CheckBigImgPpw checkBigImgPpw = new CheckBigImgPpw(mContext);
        checkBigImgPpw.setImgs(img, position);
        checkBigImgPpw.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }


    private void showMore(View v, int position, boolean like) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_dongtai_more, null, false);

        final PopupWindow mMorePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable lets older PopupWindow versions close on outside touches and the
        // back key.
        mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mMorePopupWindow.setOutsideTouchable(true);
        mMorePopupWindow.setTouchable(true);
        // Measuring with no constraints before showing gives the popup's natural size, which the
        // offsets below need.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mShowMorePopupWindowWidth = contentView.getMeasuredWidth();
        mShowMorePopupWindowHeight = contentView.getMeasuredHeight();
        View contentView1 = mMorePopupWindow.getContentView();
        TextView tv_like = (TextView) contentView1.findViewById(R.id.like);
        TextView tv_share = (TextView) contentView1.findViewById(R.id.comment);
        // The label switches between 取消赞 (unlike) and 赞 (like) according to the post's like state.
        if (like) {
            tv_like.setText("取消赞");
        } else {
            tv_like.setText("赞");
        }
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes only after a listener has handled the tap.
                if (listener != null) {
                    listener.onCommentClick(view, position);
                    mMorePopupWindow.dismiss();
                }
            }
        });
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLikeClick(view, position);
                    mMorePopupWindow.dismiss();
                }
            }
        });
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            // Shifting left by the popup width puts the popup to the left of the button, and
            // shifting up by half of (button height + popup height) centres it vertically on the
            // button. With a 40 px button and a 60 px popup the offset is -50, so the popup spans
            // from 10 px above the button to 10 px below it.
            int height = v.getHeight();
            mMorePopupWindow.showAsDropDown(v, -mShowMorePopupWindowWidth,
                    -(height + mShowMorePopupWindowHeight) / 2);
        }


    }
}
