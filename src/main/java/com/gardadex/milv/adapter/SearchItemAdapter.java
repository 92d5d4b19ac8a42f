/*
 * Binds a mixed list of search results, such as destinations, hotels, plans, custom services,
 * travel notes and follow items, where each item's type code picks both its row layout and its
 * binding method. convert casts each item to the bean class for its code and hands it to the
 * matching init method. Every type except 0 shows its section head only on the first row of a run
 * of same-type items, by comparing with the previous entry in mDatas. Type 0 rows never show a
 * head. Every row layout must hold tv_more, layout_head and view.
 */
package com.gardadex.milv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.AllSearchBean;
import com.gardadex.milv.bean.SearchCustomBean;
import com.gardadex.milv.bean.SearchDestinationBean;
import com.gardadex.milv.bean.SearchFollowTravelBean;
import com.gardadex.milv.bean.SearchPlanBean;
import com.gardadex.milv.bean.SearchScienBean;
import com.gardadex.milv.bean.SearchTravelBean;
import com.gardadex.milv.util.GlideLoadUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SearchItemAdapter extends BaseMultiItemQuickAdapter<AllSearchBean, BaseViewHolder> {

    /**
     * The same list reference given to super, read by index to find the type of the item just
     * before the one being bound.
     */
    private List<AllSearchBean> mDatas;

    /**
     * Registers one layout per type code, and getItemType of each bean must return one of these
     * codes. The two-argument super call does not register any layouts itself.
     */
    public SearchItemAdapter(List<AllSearchBean> data) {
        super(data);
        this.mDatas = data;
        //目的地
        addItemType(1, R.layout.item_search_destination);
        //酒店
        addItemType(2, R.layout.item_search_hotel);
        //方案
        addItemType(3, R.layout.item_search_plan);
        //专业定制
        addItemType(4, R.layout.item_search_custom);
        //游记
        addItemType(5, R.layout.item_search_travel);
        // Code 0 is the follow item, which reuses its own layout and never shows a section head.
        addItemType(0, R.layout.item_search_follow_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllSearchBean item) {
        // tv_more is fetched on every row, so each registered layout must contain it, and it is
        // hidden on each bind.
        TextView tvMore = helper.getView(R.id.tv_more);
        tvMore.setVisibility(View.GONE);

        // Each cast below holds only if the bean class matches its type code; a bean reporting the
        // wrong code throws ClassCastException. A code with no case leaves the row with only
        // tv_more hidden.
        switch (item.getItemType()) {
            case 1: {//目的地
                SearchDestinationBean.ListBean.DataBean bean = (SearchDestinationBean.ListBean.DataBean) item;
                initDestination(helper, bean);
                break;
            }
            case 2: {//酒店
                SearchScienBean.ListBean.DataBean bean = (SearchScienBean.ListBean.DataBean) item;
                initHotel(helper, bean);
                break;
            }
            case 3: {//方案
                SearchPlanBean.ListBean.DataBean bean = (SearchPlanBean.ListBean.DataBean) item;
                initPlan(helper, bean);
                break;
            }
            case 4: {//定制
                SearchCustomBean.ListBean.DataBean bean = (SearchCustomBean.ListBean.DataBean) item;
                initCustom(helper, bean);
                break;
            }
            case 5: {//游记
                SearchTravelBean.ListBean.DataBean bean = (SearchTravelBean.ListBean.DataBean) item;
                initTravel(helper, bean);
                break;
            }
            case 0: {
                SearchFollowTravelBean.ListBean.DataBean bean = (SearchFollowTravelBean.ListBean.DataBean) item;
                initFollow(helper, bean);
                break;
            }
        }
    }

    //目的地
    private void initDestination(BaseViewHolder helper, SearchDestinationBean.ListBean.DataBean bean) {
        // The layout position is used directly as an index into mDatas, so it matches the data
        // index only when no rows come before the data.
        int layoutPosition = helper.getLayoutPosition();
        AutoLinearLayout layoutHead = helper.getView(R.id.layout_head);
        View view = helper.getView(R.id.view);

        //处理头
        if (layoutPosition == 0) {
            layoutHead.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else if (mDatas.get(layoutPosition - 1).getItemType() == bean.getItemType()) {
            layoutHead.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            layoutHead.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }

        ImageView imageView = helper.getView(R.id.iv_cover);
        // Loads the destination picture as is, with no transformation.
        Glide.with(mContext).load(bean.getPic()).into(imageView);

        helper.setText(R.id.tv_title, bean.getZh_name())
                .setText(R.id.tv_en_name, bean.getEn_name());
    }

    //酒店
    private void initHotel(BaseViewHolder helper ,SearchScienBean.ListBean.DataBean bean) {
        int layoutPosition = helper.getLayoutPosition();
        AutoLinearLayout layoutHead = helper.getView(R.id.layout_head);
        View view = helper.getView(R.id.view);

        //处理头
        if (layoutPosition == 0) {
            layoutHead.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else if (mDatas.get(layoutPosition - 1).getItemType() == bean.getItemType()) {
            layoutHead.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            layoutHead.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }

        ImageView imageView = helper.getView(R.id.iv_cover);
        // The hotel row shows its cover uncropped and adds the address under both names.
        Glide.with(mContext).load(bean.getCover_image()).into(imageView);

        helper.setText(R.id.tv_name, bean.getZh_name())
                .setText(R.id.tv_en_name, bean.getEn_name())
                .setText(R.id.tv_address, bean.getAddress());
    }

    //初始化方案
    private void initPlan(BaseViewHolder helper, SearchPlanBean.ListBean.DataBean bean) {
        int layoutPosition = helper.getLayoutPosition();
        AutoLinearLayout layoutHead = helper.getView(R.id.layout_head);
        View view = helper.getView(R.id.view);

        //处理头
        if (layoutPosition == 0) {
            layoutHead.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else if (mDatas.get(layoutPosition - 1).getItemType() == bean.getItemType()) {
            layoutHead.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            layoutHead.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }


        // Inserts the plan's scenic_num into the search_scienic_num string template to build the
        // count label.
        String s = String.format(mContext.getResources().getString(R.string.search_scienic_num), bean.getScenic_num());

        ImageView imageView = helper.getView(R.id.iv_cover);
        // Crops the plan cover into a circle.
        Glide.with(mContext).load(bean.getCover_image())
                .bitmapTransform(new CropCircleTransformation(mContext)).into(imageView);
        helper.setText(R.id.tv_title, bean.getName())
                .setText(R.id.tv_num, s);
    }

    //初始化定制
    private void initCustom(BaseViewHolder helper,SearchCustomBean.ListBean.DataBean bean) {
        int layoutPosition = helper.getLayoutPosition();
        AutoLinearLayout layoutHead = helper.getView(R.id.layout_head);
        View view = helper.getView(R.id.view);

        //处理头
        if (layoutPosition == 0) {
            layoutHead.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else if (mDatas.get(layoutPosition - 1).getItemType() == bean.getItemType()) {
            layoutHead.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            layoutHead.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }

        ImageView imageView = helper.getView(R.id.iv_cover);
        // The head image is circle-cropped like the plan cover.
        Glide.with(mContext).load(bean.getCover_head_img())
                .bitmapTransform(new CropCircleTransformation(mContext)).into(imageView);

        //按服务评分显示星星
        AutoLinearLayout layoutStar = helper.getView(R.id.layout_star);
        // Turns on the first service_score children of layout_star and hides the rest.
        for (int i = 0; i < layoutStar.getChildCount(); i++) {
            // A score of 0 hides every star, and a score at or above the child count shows them
            // all; children are switched one by one so that recycled rows lose stars left over
            // from an earlier bind.
            layoutStar.getChildAt(i).setVisibility(i < bean.getService_score() ? View.VISIBLE : View.GONE);
        }

        helper.setText(R.id.tv_name, bean.getUsername())
                .setText(R.id.tv_sign, bean.getSignature())
                .setText(R.id.tv_comment_num, String.valueOf(bean.getComment_num()));
    }

    //初始化游记
    private void initTravel(BaseViewHolder helper, SearchTravelBean.ListBean.DataBean bean) {
        int layoutPosition = helper.getLayoutPosition();
        AutoLinearLayout layoutHead = helper.getView(R.id.layout_head);
        View view = helper.getView(R.id.view);

        //处理头
        if (layoutPosition == 0) {
            layoutHead.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else if (mDatas.get(layoutPosition - 1).getItemType() == bean.getItemType()) {
            layoutHead.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            layoutHead.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }

        ImageView imageView = helper.getView(R.id.iv_cover);
        // Rounds the cover corners with radius 10 and margin 0.
        Glide.with(mContext)
                .load(bean.getCover())
                .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0))
                .into(imageView);

        helper.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_content, bean.getRemark())
                .setText(R.id.tv_like, String.valueOf(bean.getLike_num()))
                .setText(R.id.tv_comment, String.valueOf(bean.getComment_num()));

        // An article_type of 1 shows the tv_gonglue label, and any other value shows tv_youji.
        // Exactly one of the two labels is visible.
        if (bean.getArticle_type() == 1) {
            helper.setVisible(R.id.tv_gonglue, true);
            helper.setVisible(R.id.tv_youji, false);
        } else {
            helper.setVisible(R.id.tv_gonglue, false);
            helper.setVisible(R.id.tv_youji, true);
        }
    }

    private void initFollow(BaseViewHolder helper, SearchFollowTravelBean.ListBean.DataBean bean) {
        AutoLinearLayout layoutHead = helper.getView(R.id.layout_head);
        View view = helper.getView(R.id.view);

        // Follow rows hide the head and divider on every bind, whatever their neighbours are.
        layoutHead.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        ImageView imageView = helper.getView(R.id.iv_cover);
        // The cover goes through GlideLoadUtil rather than a direct Glide call.
        GlideLoadUtil.loadIMG(mContext, bean.getCover_image(), imageView);

        // The price gets a yuan-sign prefix, and the sale count is wrapped as 已售N份, so 12 becomes
        // 已售12份.
        helper.setText(R.id.tv_title, bean.getName())
                .setText(R.id.tv_price, "￥" + bean.getStart_price_text())
                .setText(R.id.tv_place_from, bean.getStarting_point())
                .setText(R.id.tv_sale_num, "已售" + bean.getSale_num() + "份");
    }
}
