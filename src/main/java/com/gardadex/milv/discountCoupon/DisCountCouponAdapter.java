/*
 * Binds one coupon record into a row of the coupon list: the spending threshold, title, validity
 * dates, a value block and a status button whose colours and label follow is_used. The value block
 * shows a discount figure with the unit 折 when type is 3, and a ¥ sign with the amount divided by
 * 100 for any other type. Taps on the cv_used button go through the base adapter's child click
 * listener, which the activity handles.
 */
package com.gardadex.milv.discountCoupon;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.DisCountCouponBean;
import com.gardadex.milv.util.TimeUtils;

import java.util.List;

public class DisCountCouponAdapter extends BaseQuickAdapter<DisCountCouponBean.ListBean.DataBean, BaseViewHolder> {
    public DisCountCouponAdapter(@LayoutRes int layoutResId, @Nullable List<DisCountCouponBean.ListBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DisCountCouponBean.ListBean.DataBean item) {
        TextView tv_1 = helper.getView(R.id.tv_1);
        TextView tv_2 = helper.getView(R.id.tv_2);
        TextView tv_use_desc = helper.getView(R.id.tv_use_desc);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_used = helper.getView(R.id.tv_used);
        CardView cv_used = helper.getView(R.id.cv_used);
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        TextView tv_desc_1 = helper.getView(R.id.tv_desc_1);
        // A zero condition_amount means there is no spending threshold (无门槛). Any other value is
        // divided by 100 and placed between 满 and 可用, so 5000 shows as 满50可用 when the getter
        // returns an integer.
        if (item.getCondition_amount() == 0) {
            tv_use_desc.setText("无门槛");
        } else {
            tv_use_desc.setText("满" + item.getCondition_amount() / 100 + "可用");

        }
        tv_desc.setText(item.getTitle());
        // Both ends of the validity range are formatted as yyyy-MM-dd and joined with 至.
        tv_time.setText(TimeUtils.formatTimeToString(item.getStart_time(), "yyyy-MM-dd") + "至" + TimeUtils.formatTimeToString(item.getEnd_time(), "yyyy-MM-dd"));
        tv_desc_1.setText(item.getStr());
        // tv_1 and tv_2 get their text and size in both branches because row views are recycled
        // and would otherwise keep what the previously bound row set.
        if (item.getType() == 3) {
            // Dividing by 10.0f keeps the fraction, so a stored 85 displays as 8.5 and 80 displays
            // as 8.0, each followed by 折.
            tv_1.setText(item.getDiscount() / 10.0f + "");
            tv_2.setText("折");
            tv_1.setTextSize(26);
            tv_2.setTextSize(14);
        } else {
            tv_1.setText("¥");
            // Other types swap the roles of the two views: tv_1 holds the small ¥ sign and tv_2
            // holds the large amount divided by 100.
            tv_2.setText(item.getAmount() / 100 + "");
            tv_1.setTextSize(12);
            tv_2.setTextSize(26);
        }

        // is_used 0 gets the bright style, the coupon background and the 立即使用 label; other values
        // get the grey style and the not-use background.
        if (item.getIs_used() == 0) {
            tv_1.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_2.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_desc.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_used.setTextColor(mContext.getResources().getColor(R.color.black));
            cv_used.setCardBackgroundColor(mContext.getResources().getColor(R.color.color_ffc83e));
            tv_use_desc.setTextColor(mContext.getResources().getColor(R.color.color_f5a623));
            ll_item.setBackgroundResource(R.drawable.bg_dicout_coupon_item);
            cv_used.setVisibility(View.VISIBLE);
            tv_used.setText("立即使用");

        } else {
            cv_used.setVisibility(View.VISIBLE);
            tv_1.setTextColor(mContext.getResources().getColor(R.color.color_585858));
            tv_2.setTextColor(mContext.getResources().getColor(R.color.color_585858));
            tv_desc.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_used.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
            cv_used.setCardBackgroundColor(mContext.getResources().getColor(R.color.color_d8d8d8));
            ll_item.setBackgroundResource(R.drawable.bg_dicout_coupon_item_not_use);
            // Within the grey style, 1 is labelled 已使用 and -1 is labelled 已过期.
            if (item.getIs_used() == 1) {
                tv_used.setText("已使用");
            } else if (item.getIs_used() == -1) {
                tv_used.setText("已过期");
            }

        }
        // Registers cv_used as a child view so a tap reaches the activity's
        // OnItemChildClickListener together with this row's position.
        helper.addOnClickListener(R.id.cv_used);
    }
}
