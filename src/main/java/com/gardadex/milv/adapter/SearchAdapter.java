/*
 * Shows five kinds of search result in one list, with each type number mapped to a row layout and
 * cast to its own bean subclass. Consecutive rows of the same type form a group. Each type's
 * binder looks at the entry just above and hides the header and divider when that entry has the
 * same type, so only the first row of a run shows a header. Each binder loads a cover image with
 * Glide, fills the text fields and registers the row's "more" view for the adapter's child-click
 * listener.
 */
package com.gardadex.milv.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.AllSearchBean;
import com.gardadex.milv.bean.SearchBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SearchAdapter extends BaseMultiItemQuickAdapter<AllSearchBean, BaseViewHolder> {
    /**
     * Read by every binder to compare a row's type with the entry just above it.
     */
    private final List<AllSearchBean> mDatas;

    public SearchAdapter(List<AllSearchBean> data) {
        super(data);
        mDatas=data;
        // The casts in convert rely on these numbers, so an entry whose getItemType does not match
        // its subclass would throw ClassCastException.
        addItemType(1, R.layout.item_search_destination);
        addItemType(2, R.layout.item_search_hotel);
        addItemType(3, R.layout.item_search_plan);
        addItemType(4, R.layout.item_search_custom);
        addItemType(5, R.layout.item_search_travel);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllSearchBean item) {
        helper.addOnClickListener(R.id.content_layout);
        // A recycled row may come with its group header hidden; each type hides it again when needed.
        helper.getView(R.id.layout_head).setVisibility(View.VISIBLE);
        helper.getView(R.id.view).setVisibility(View.VISIBLE);
        switch (item.getItemType()){
            case 1:
                initDestination(helper,(SearchBean.ListBean.AreaListBean) item);
                break;
            case 2:
                initHotel(helper, (SearchBean.ListBean.ScenicListBean) item);
                break;
            case 3:
                initPlan(helper, (SearchBean.ListBean.TravelDesignListBean) item);
                break;
            case 4:
                initCustom(helper, (SearchBean.ListBean.ProviderListBean) item);
                break;
            case 5:
                initTravel(helper, (SearchBean.ListBean.StrategyListBean) item);
                break;
        }
    }

    private void initDestination(BaseViewHolder helper, SearchBean.ListBean.AreaListBean item) {
        int position=helper.getLayoutPosition();
        // Row 0 always keeps its header. For example, types [1, 1, 2] show headers on rows 0 and 2
        // and hide the header on row 1.
        if (position!=0){
            if(mDatas.get(position-1).getItemType()==item.getItemType()){
                AutoLinearLayout layoutHead=helper.getView(R.id.layout_head);
                layoutHead.setVisibility(View.GONE);
                helper.getView(R.id.view).setVisibility(View.GONE);
            }
        }
        ImageView coverView=helper.getView(R.id.iv_cover);
        Glide.with(mContext).load(item.getPic()).into(coverView);
        helper.setText(R.id.tv_title, item.getZh_name()).setText(R.id.tv_en_name, item.getEn_name());
        helper.addOnClickListener(R.id.tv_more);
    }

    private void initHotel(BaseViewHolder helper, SearchBean.ListBean.ScenicListBean item) {
        int position=helper.getLayoutPosition();
        if (position!=0){
            if(mDatas.get(position-1).getItemType()==item.getItemType()){
                AutoLinearLayout layoutHead=helper.getView(R.id.layout_head);
                layoutHead.setVisibility(View.GONE);
                helper.getView(R.id.view).setVisibility(View.GONE);
            }
        }
        ImageView coverView=helper.getView(R.id.iv_cover);
        Glide.with(mContext).load(item.getCover_image()).into(coverView);
        // Scenic rows also show an address, which other types lack.
        helper.setText(R.id.tv_name, item.getZh_name()).setText(R.id.tv_en_name, item.getEn_name())
        .setText(R.id.tv_address, item.getAddress());
        helper.addOnClickListener(R.id.tv_more);
    }

    private void initPlan(BaseViewHolder helper, SearchBean.ListBean.TravelDesignListBean item) {
        int position = helper.getLayoutPosition();
        if (position!=0) {
            if(mDatas.get(position-1).getItemType()==item.getItemType()){
                AutoLinearLayout layoutHead=helper.getView(R.id.layout_head);
                layoutHead.setVisibility(View.GONE);
                helper.getView(R.id.view).setVisibility(View.GONE);
            }
        }
        // The resource is a format pattern, and the scenic count fills its placeholder.
        String scenicNum=mContext.getResources().getString(R.string.search_scienic_num);
        scenicNum=String.format(scenicNum,item.getScenic_num());
        ImageView coverView=helper.getView(R.id.iv_cover);
        // The cover is cropped to a circle, as in initCustom.
        Glide.with(mContext).load(item.getCover_image()).bitmapTransform(new CropCircleTransformation(mContext)).into(coverView);
        helper.setText(R.id.tv_title, item.getName()).setText(R.id.tv_num, scenicNum);
        helper.addOnClickListener(R.id.tv_more);
    }

    private void initCustom(BaseViewHolder helper, SearchBean.ListBean.ProviderListBean item) {
        int position = helper.getLayoutPosition();
        if (position!=0) {
            if(mDatas.get(position-1).getItemType()==item.getItemType()){
                AutoLinearLayout layoutHead=helper.getView(R.id.layout_head);
                layoutHead.setVisibility(View.GONE);
                helper.getView(R.id.view).setVisibility(View.GONE);
            }
        }
        ImageView coverView=helper.getView(R.id.iv_cover);
        Glide.with(mContext).load(item.getCover_head_img()).bitmapTransform(new CropCircleTransformation(mContext)).into(coverView);
        String score=mContext.getString(R.string.search_custom_score);
        score=String.format(score,item.getService_score());
        String area=mContext.getString(R.string.search_custom_area);
        AutoLinearLayout layoutStar=helper.getView(R.id.layout_star);
        // Every star is hidden first so a recycled row with a higher score does not keep extra
        // stars. Then the first service_score children are shown; for example, a score of 3 shows
        // children 0 to 2.
        for (int i = 0; i < layoutStar.getChildCount(); i++) {
            layoutStar.getChildAt(i).setVisibility(View.GONE);
        }
        // The score must not exceed the number of star children, because getChildAt returns null
        // past the last child.
        for (int i = 0; i < item.getService_score(); i++) {
            View child=layoutStar.getChildAt(i);
            child.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_name,item.getUsername()).setText(R.id.tv_sign, item.getSignature())
                .setText(R.id.tv_comment_num, String.valueOf(item.getComment_num()));
        helper.addOnClickListener(R.id.tv_more);
    }

    private void initTravel(BaseViewHolder helper, SearchBean.ListBean.StrategyListBean item) {
        int position = helper.getLayoutPosition();
        if (position!=0) {
            if(mDatas.get(position-1).getItemType()==item.getItemType()){
                AutoLinearLayout layoutHead=helper.getView(R.id.layout_head);
                layoutHead.setVisibility(View.GONE);
                helper.getView(R.id.view).setVisibility(View.GONE);
            }
        }
        ImageView coverView=helper.getView(R.id.iv_cover);
        // Corners are rounded with radius 10 and no margin.
        Glide.with(mContext).load(item.getCover()).bitmapTransform(new RoundedCornersTransformation(mContext,10,0)).into(coverView);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content,item.getRemark())
                .setText(R.id.tv_like, String.valueOf(item.getLike_num()))
                .setText(R.id.tv_comment, String.valueOf(item.getComment_num()));
        helper.addOnClickListener(R.id.tv_more);
        // An article_type of 1 shows tv_gonglue, and any other value shows tv_youji. Both labels
        // are set on every bind so a recycled row does not keep the old one.
        if(item.getArticle_type()==1){
            helper.setVisible(R.id.tv_gonglue,true);
            helper.setVisible(R.id.tv_youji,false);
        }else{
            helper.setVisible(R.id.tv_gonglue,false);
            helper.setVisible(R.id.tv_youji,true);
        }
    }
}
