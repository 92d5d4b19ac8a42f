/*
 * Binds a plan's day-by-day itinerary as a flat list of day header rows (type SCIENIC) and
 * activity rows (type TRAFFIC layout). Header rows show the day number, plan name and description.
 * Each activity row picks an icon from its own day_travel_type, which reuses the same numeric
 * constants, and scenic and hotel rows forward clicks to a listener set with
 * setOnCustomLibraryClickListener. Activity text is laid out by ExpandTextView with a width and
 * line limit that depend on whether a cover image is present.
 */
package com.gardadex.milv.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.PlanDetaiDayParentBean;
import com.gardadex.milv.bean.PlanDetailBean;
import com.gardadex.milv.util.DensityUtil;
import com.gardadex.milv.util.ScreenUtil;
import com.gardadex.milv.view.ExpandTextView;
import com.gardadex.milv.view.IconFontView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The constants serve twice: SCIENIC and TRAFFIC act as item view types, and all six act as
 * activity type codes in initContent.
 */
public class TravelDayAdapter extends BaseMultiItemQuickAdapter<PlanDetaiDayParentBean, BaseViewHolder> {
    //景点
    public static final int SCIENIC = 1;
    //交通
    public static final int TRAFFIC = 2;
    //酒店
    public static final int HOTEL = 3;
    //飞机
    public static final int PLANE = 4;
    //美食
    public static final int FOOD = 5;
    //自定义
    public static final int TEXT = 6;

    private List<PlanDetaiDayParentBean> mDatas;

    public TravelDayAdapter(List<PlanDetaiDayParentBean> data) {
        super(data);
        this.mDatas = data;
        // Only two layouts are registered, so every activity row uses item_travel_day_content
        // whatever its travel type.
        addItemType(SCIENIC, R.layout.item_travel_day_head);
        addItemType(TRAFFIC, R.layout.item_travel_day_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetaiDayParentBean item) {
        int layoutPosition = helper.getLayoutPosition();
        //头布局
        if (helper.getItemViewType() == SCIENIC) {
            PlanDetailBean.DataBean.DaysBean bean = (PlanDetailBean.DataBean.DaysBean) item;
            initHead(helper, bean);
        } else {
            PlanDetailBean.DataBean.DaysBean.OnedayTravelListBean bean = (PlanDetailBean.DataBean.DaysBean.OnedayTravelListBean) item;
            // Layout position counts every adapter row, so it equals mDatas.size() for the final
            // item only when exactly one row comes before the data.
            if (layoutPosition == mDatas.size()) {
                initContent(helper, bean, true);
            } else {
                initContent(helper, bean, false);
            }
        }
    }

    private void initHead(BaseViewHolder helper, PlanDetailBean.DataBean.DaysBean bean) {
        // Builds a label such as 第3天 from day_sequence 3.
        helper.setText(R.id.tv_day, "第" + bean.getDay_sequence() + "天")
                .setText(R.id.tv_plan_name, bean.getPlan_name())
                .setText(R.id.tv_content, bean.getDay_plan_desc());
    }

    private void initContent(BaseViewHolder helper, final PlanDetailBean.DataBean.DaysBean.OnedayTravelListBean item, boolean isLast) {

        IconFontView iconFontView = helper.getView(R.id.icon_type);

        // Clears any listener left from a recycled holder, so that only scenic and hotel rows end
        // up clickable.
        helper.getView(R.id.content_layout).setOnClickListener(null);
        switch (item.getDay_travel_type()) {
            case SCIENIC:
                iconFontView.setText(mContext.getString(R.string.icon_scien));
                mLibraryType = 1;
                AutoLinearLayout contentLayout = helper.getView(R.id.content_layout);
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click handler needs mOnCustomLibraryClickListener to be set before a
                        // scenic row is tapped.
                        mOnCustomLibraryClickListener.onLibraryClick(item.getScenic_spot_id(), SCIENIC);
                    }
                });
                break;
            case TRAFFIC:
                iconFontView.setText(mContext.getString(R.string.icon_car));
                break;
            case HOTEL:
                iconFontView.setText(mContext.getString(R.string.icon_hotel));
                contentLayout = helper.getView(R.id.content_layout);
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the hotel id with HOTEL as the type, so the listener can tell it
                        // from a scenic spot id.
                        mOnCustomLibraryClickListener.onLibraryClick(item.getHotel_id(), HOTEL);
                    }
                });
                break;
            case PLANE:
                iconFontView.setText(mContext.getString(R.string.icon_plane));
                break;
            case FOOD:
                iconFontView.setText(mContext.getString(R.string.icon_food));
                break;
            case TEXT:
                iconFontView.setText(mContext.getString(R.string.icon_zidingyi));
                break;
        }

        ImageView imageView = helper.getView(R.id.iv_cover);
        ExpandTextView contentText = helper.getView(R.id.tv_content);

        // With no cover, the text may use up to 100 lines across the screen width less 45dp.
        if (TextUtils.isEmpty(item.getCover_image())) {
            //无封面
            imageView.setVisibility(View.GONE);
            contentText.setMaxLines(100);
            contentText.initWidth(ScreenUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 45));
            contentText.setCloseText(item.getContent());
        } else {
            imageView.setVisibility(View.VISIBLE);
            // With a cover, the text is capped at 4 lines and its width shrinks by the dp_220
            // dimension to make room for the image.
            contentText.setMaxLines(4);
            Glide.with(mContext)
                    .load(item.getCover_image())
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0))
                    .into(imageView);
            contentText.initWidth((int) (ScreenUtil.getScreenWidth(mContext)
                    - mContext.getResources().getDimension(R.dimen.dp_220)));
            contentText.setCloseText(item.getContent());
        }

        helper.setText(R.id.tv_title, item.getTitle());

        // Hides the connecting line under the last activity row and shows it on all others,
        // including recycled rows.
        if (isLast) {
            helper.getView(R.id.view_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
    }

    public int libraryId;
    public int mLibraryType;
    private int mDayNum;

    public void setOnCustomLibraryClickListener(OnCustomLibraryClickListener onCustomLibraryClickListener) {
        mOnCustomLibraryClickListener = onCustomLibraryClickListener;
    }

    /**
     * Receives clicks from scenic and hotel rows; it has no default value.
     */
    private OnCustomLibraryClickListener mOnCustomLibraryClickListener;

    public interface OnCustomLibraryClickListener {
        /**
         * Receives the scenic spot id or hotel id together with SCIENIC or HOTEL as libraryType.
         */
        void onLibraryClick(int libraryId, int libraryType);
    }
}
