/*
 * Shows one followed travel plan as a single list where day header rows and day entry rows are
 * mixed, using the base multi-item adapter to choose a layout from each item's type. convert picks
 * the binding by row type: header rows get the day label and plan text, and entry rows get an
 * icon, an optional cover image, title, content and a connecting line. Scenic and hotel entries
 * become tappable and report their id and type through OnCustomLibraryClickListener, which must be
 * set before such a row is tapped. Row positions are matched against the same list the base
 * adapter holds, so that list and the adapter's header count must stay in step.
 */
package com.gardadex.milv.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.FollowTravelDetailBean;
import com.gardadex.milv.bean.PlanDetaiDayParentBean;
import com.gardadex.milv.view.IconFontView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FollowTravelDayAdapter extends BaseMultiItemQuickAdapter<PlanDetaiDayParentBean, BaseViewHolder> {

    /**
     * These constants serve twice: as row item types registered in the constructor, and as the
     * day_travel_type values switched on in initContent.
     */
    public static final int SCIENIC = 1;
    public static final int TRAFFIC = 2;
    public static final int HOTEL = 3;
    public static final int PLANE = 4;
    public static final int FOOD = 5;
    public static final int TEXT = 6;
    /**
     * Set to 1 when a scenic entry is bound; no other branch here changes it.
     */
    public int mLibraryType;
    public int libraryId;

    private int mDayNum;
    /**
     * The same list reference handed to the base adapter, kept so positions can be compared with
     * its size.
     */
    private List<PlanDetaiDayParentBean> mDatas;
    private OnCustomLibraryClickListener mOnCustomLibraryClickListener;
    /**
     * Only types SCIENIC and TRAFFIC get layouts, so each item's getItemType must return one of
     * these two.
     */
    public FollowTravelDayAdapter(List<PlanDetaiDayParentBean> data) {
        super(data);
        this.mDatas=data;
        addItemType(SCIENIC, R.layout.item_travel_day_head);
        addItemType(TRAFFIC, R.layout.item_travel_day_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetaiDayParentBean item) {
        // Layout position counts any adapter header views, so it is one ahead of the data index
        // when a single header view precedes the list.
        int layoutPosition = helper.getLayoutPosition();
        switch (helper.getItemViewType()) {
            case SCIENIC:
                // A row of type SCIENIC must be a DaysBean, or this cast throws
                // ClassCastException.
                initHead(helper,(FollowTravelDetailBean.DataBean.DaysBean) item);
                break;
            default: {
                // The last row hides its connecting line
                if (layoutPosition == mDatas.size()) {
                    // With one header view and 5 items, the fifth item sits at layout position 5,
                    // equal to the list size, so it alone gets true.
                    initContent(helper, (FollowTravelDetailBean.DataBean.DaysBean.OnedayTravelListBean) item, true);
                }else {
                    initContent(helper, (FollowTravelDetailBean.DataBean.DaysBean.OnedayTravelListBean) item, false);
                }
            }
        }
    }

    private void initHead(BaseViewHolder holder, FollowTravelDetailBean.DataBean.DaysBean bean) {
        // Builds the day label around the sequence number, so sequence 3 gives 第3天.
        holder.setText(R.id.tv_day, "第" + bean.getDay_sequence() + "天")
                .setText(R.id.tv_plan_name, bean.getPlan_name())
                .setText(R.id.tv_content, bean.getDay_plan_desc());
    }

    private void initContent(BaseViewHolder holder, final FollowTravelDetailBean.DataBean.DaysBean.OnedayTravelListBean item, boolean position) {
        IconFontView mTypeIcon = holder.getView(R.id.icon_type);
        // Rows are recycled, and only scenic and hotel entries set a new listener below, so the
        // old one is cleared first to stop a reused row from firing an earlier row's click.
        holder.getView(R.id.content_layout).setOnClickListener(null);
        switch (item.getDay_travel_type()){
            case SCIENIC:
                mTypeIcon.setText(mContext.getString(R.string.icon_scien));
                mLibraryType=1;
                ((AutoLinearLayout)holder.getView(R.id.content_layout)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the scenic spot id with type 1, the same value as SCIENIC; the
                        // listener is called without a null check.
                        mOnCustomLibraryClickListener.onLibraryClick(item.getScenic_spot_id(),1);
                    }
                });
                break;
            case TRAFFIC:
                mTypeIcon.setText(mContext.getString(R.string.icon_car));
                break;
            case HOTEL:
                mTypeIcon.setText(mContext.getString(R.string.icon_hotel));
                ((AutoLinearLayout)holder.getView(R.id.content_layout)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the hotel id with type 3, matching HOTEL.
                        mOnCustomLibraryClickListener.onLibraryClick(item.getHotel_id(),3);
                    }
                });
                break;
            case PLANE:
                mTypeIcon.setText(mContext.getString(R.string.icon_plane));
                break;
            case FOOD:
                mTypeIcon.setText(mContext.getString(R.string.icon_food));
                break;
            case TEXT:
                mTypeIcon.setText(mContext.getString(R.string.icon_zidingyi));
                break;
        }
        ImageView imageView = holder.getView(R.id.iv_cover);
        TextView textView = holder.getView(R.id.tv_content);
        // With no cover the image is removed and the text may run to 100 lines; with a cover the
        // text is capped at 4 lines so it fits beside the picture.
        if (TextUtils.isEmpty(item.getCover_image())) {
            imageView.setVisibility(View.GONE);
            textView.setMaxLines(100);
        } else {
            imageView.setVisibility(View.VISIBLE);
            textView.setMaxLines(4);
            Glide.with(mContext)
                    .load(item.getCover_image())
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0))
                    .into(imageView);
        }
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
        if (holder.getLayoutPosition() - 1 != mDatas.size() - 1) {
            if (mDatas.get(holder.getLayoutPosition() - 1).getItemType() != mDatas.get(holder.getLayoutPosition() - 1).getItemType()) {
                holder.setVisible(R.id.view_line, false);
            } else {
                holder.setVisible(R.id.view_line, true);
            }
        }

        // Runs after the block above, so the flag passed from convert decides the line's final
        // visibility.
        if (position){
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
    }
    public void setOnCustomLibraryClickListener(OnCustomLibraryClickListener listener) {
        this.mOnCustomLibraryClickListener = listener;
    }
    public interface OnCustomLibraryClickListener {
        /**
         * id is the scenic spot or hotel id, and type is 1 for scenic or 3 for hotel.
         */
        void onLibraryClick(int id, int type);
    }
}
