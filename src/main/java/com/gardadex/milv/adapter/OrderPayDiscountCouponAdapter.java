/*
 * Binds each coupon to a selectable row showing its value, usage threshold, title and valid dates.
 * Used coupons are greyed. The row whose adapter position equals selectedIndex shows the selected
 * icon.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.PrePayBean;
import com.gardadex.milv.util.TimeUtils;

import java.util.List;

public class OrderPayDiscountCouponAdapter extends BaseQuickAdapter<PrePayBean.ListBean,BaseViewHolder> {

    /**
     * -1 matches no row, because adapter positions start at 0.
     */
    int selectedIndex = -1;



    public OrderPayDiscountCouponAdapter(@LayoutRes int layoutResId, @Nullable List<PrePayBean.ListBean> data) {
        super(layoutResId, data);
    }

    //设置默认选中哪个条目
    public void setSelectedIndex(int index) {
        // No redraw is triggered here. Rows show the new selection only when they are next bound.
        selectedIndex = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrePayBean.ListBean item) {

        TextView tv1 = (TextView) helper.getView(R.id.tv_1);
        TextView tv2 = (TextView) helper.getView(R.id.tv_2);
        TextView tv3 = (TextView) helper.getView(R.id.tv_use_desc);//使用门槛
        TextView tv4 = (TextView) helper.getView(R.id.tv_desc);
        TextView tv5 = (TextView) helper.getView(R.id.tv_time);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_selected);

        // Amounts are in cents and divided as integers, e.g. 5000 shows "满50可用" and 5050 also
        // shows 50. A zero threshold shows "无门槛".
        if (item.getCondition_amount() == 0){
            tv3.setText("无门槛");
        }else{
            tv3.setText("满"+item.getCondition_amount()/100+"可用");
        }
        tv4.setText(item.getTitle());
        tv5.setText(TimeUtils.formatTimeToString(item.getStart_time(),"yyyy-MM-dd")+"至"+TimeUtils.formatTimeToString(item.getEnd_time(),"yyyy-MM-dd"));

        // Type 3 is a percentage discount shown as discount divided by 10, e.g. 85 shows "8.5" and
        // "折". Other types show "¥" and the amount in whole yuan, e.g. 2000 shows 20.
        if (item.getType() == 3){ //打折
            tv1.setText(item.getDiscount()/10f+"");
            tv2.setText("折");
            tv1.setTextSize(26);
            tv2.setTextSize(14);
        }else{
            tv1.setText("¥");
            tv2.setText(item.getAmount()/100+"");

            tv1.setTextSize(12);
            tv2.setTextSize(26);
        }

        // is_used 0 gets the orange and black colors. Any other value gets grey.
        if (item.getIs_used() == 0){
            tv1.setTextColor(mContext.getResources().getColor(R.color.color_ff6e31));
            tv2.setTextColor(mContext.getResources().getColor(R.color.color_ff6e31));
            tv4.setTextColor(mContext.getResources().getColor(R.color.black));
        }else{
            tv1.setTextColor(mContext.getResources().getColor(R.color.color_585858));
            tv2.setTextColor(mContext.getResources().getColor(R.color.color_585858));
            tv4.setTextColor(mContext.getResources().getColor(R.color.color_575757));
        }

        // Both branches set an icon, so a recycled row never keeps a stale selected mark.
        if(helper.getAdapterPosition()==selectedIndex){
            imageView.setImageResource(R.mipmap.icon_order_pay_selected);
        }else{
            imageView.setImageResource(R.mipmap.icon_order_pay_no_select);
        }
    }
}
