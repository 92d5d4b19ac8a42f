/*
 * Builds a profile page list made of one header row followed by post rows. convert checks the
 * row's view type: type 1 goes to initHead and every other type goes to initContent. The item is
 * cast to the matching bean class.
 */
package com.gardadex.milv.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.MyDongtaiBean;
import com.gardadex.milv.bean.MyGroupHeadBean;
import com.gardadex.milv.bean.MyGroupParentBean;
import com.gardadex.milv.util.DensityUtil;
import com.gardadex.milv.util.TimeUtils;
import com.gardadex.milv.view.ClickRecyclerView;
import com.gardadex.milv.view.GridSpacingItemDecoration;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Mixed list. Item type 1 is the header (item_my_group_head) and every other type is a post. Type 2
 * rows use item_my_group_content.
 */
public class MyGroupAdapter extends BaseMultiItemQuickAdapter<MyGroupParentBean,BaseViewHolder> {

    public MyGroupAdapter(List<MyGroupParentBean> data) {
        super(data);
        // convert casts by view type, so a bean reporting type 1 must be a MyGroupHeadBean and any
        // other must be a post DataBean, or a ClassCastException follows.
        addItemType(1, R.layout.item_my_group_head);
        addItemType(2, R.layout.item_my_group_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGroupParentBean item) {
        //1为头部，其余为内容
        if (helper.getItemViewType() == 1){
            initHead(helper, (MyGroupHeadBean) item);
        }else{
            initContent(helper, (MyDongtaiBean.ListBean.DataBean) item);
        }
    }

    private void initContent(BaseViewHolder helper, MyDongtaiBean.ListBean.DataBean item) {
        helper.addOnClickListener(R.id.tv_delete);
        ClickRecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setCanClick(false);
        ImageView ivImg = helper.getView(R.id.iv_img);
        //图片
        if (item.getImg_list().size() == 1){
            recyclerView.setVisibility(View.GONE);
            ivImg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getImg_list().get(0).getPath()).error(R.mipmap.default_head_icon).into((ImageView) helper.getView(R.id.iv_img));
        }else if (item.getImg_list().size() > 1){
            recyclerView.setVisibility(View.VISIBLE);
            ivImg.setVisibility(View.GONE);
            final GridLayoutManager layoutManager = new GridLayoutManager(mContext,3);
            //添加分隔线
            if (recyclerView.getItemDecorationCount() == 0){
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(mContext, DensityUtil.dip2px(mContext,5), 0));
            }
            recyclerView.setLayoutManager(layoutManager);
            // A new image adapter is made on every bind, so the grid always reflects this post's
            // list.
            MyDongtaiImgAdapter imgAdapter = new MyDongtaiImgAdapter(R.layout.item_home_haspic_pic,item.getImg_list());
            recyclerView.setAdapter(imgAdapter);
        }else{
            recyclerView.setVisibility(View.GONE);
            ivImg.setVisibility(View.GONE);
        }

        // The relative time text compares the post time, converted from seconds to milliseconds,
        // with the current time.
        String createdAt  = TimeUtils.getDistanceTime(item.getCreated_at()*1000L,System.currentTimeMillis());
        String format1 = "MMdd";
        // "MMdd" gives four digits, e.g. March 7 gives "0307". The month becomes "03月" and is then
        // cut to "3月", while the day "07" keeps its zero.
        String createDate = TimeUtils.formatTimeToString(item.getCreated_at()*1000L,format1);
        String month = createDate.substring(0,2)+"月";
        String month1 = "";
        //去掉月份前面的0
        if (month.substring(0,1).equals("0")){
            month1 = month.substring(1,month.length());
        }else{
            month1 = month;
        }
        //内容
        helper.setText(R.id.tv_detail,item.getContent()) //详情
                .setText(R.id.tv_comment,String.valueOf(item.getComment_num())) //评论
                .setText(R.id.tv_like,String.valueOf(item.getLike_num())) //赞
                .setText(R.id.tv_location,item.getLocation())
                .setText(R.id.tv_date_day,createDate.substring(2,createDate.length()))
                .setText(R.id.tv_date_month,month1)
                .setText(R.id.tv_time,createdAt); //时间
    }

    private void initHead(BaseViewHolder helper, MyGroupHeadBean item) {
        // The same head image URL is loaded twice: once cropped to a circle for the avatar, with a
        // default icon on error, and once blurred as the cover background.
        Glide.with(mContext).load(item.getHeadImg()).bitmapTransform(new CropCircleTransformation(mContext)).error(R.mipmap.default_head_icon).into((ImageView) helper.getView(R.id.iv_headimg));
        Glide.with(mContext).load(item.getHeadImg()).bitmapTransform(new BlurTransformation(mContext)).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_sign,item.getSign());
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
