/*
 * Fills each row of a plan list from CustomerPlanBean entries. The cover is loaded through
 * GlideLoadUtil, and the plan name goes into a title that ends with an ellipsis when it is too
 * long. BaseQuickAdapter calls convert for each bound row, and the adapter keeps no state of its
 * own.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.CustomerPlanBean;
import com.gardadex.milv.util.GlideLoadUtil;

import java.util.List;

public class CustomPlanListAdapter extends BaseQuickAdapter<CustomerPlanBean.ListBean.DataBean, BaseViewHolder> {

    public CustomPlanListAdapter(@LayoutRes int layoutResId, @Nullable List<CustomerPlanBean.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerPlanBean.ListBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // Image loading goes through the shared GlideLoadUtil helper rather than Glide directly,
        // so whatever options that helper sets apply here too.
        GlideLoadUtil.loadIMG(mContext, item.getCover_image(), imageView);

        String beiciStr = String.format(mContext.getString(R.string.home_custom_changwan), item.getScenic_num());
        String price = String.format(mContext.getString(R.string.home_custom_money), item.getStart_price() / 100.0f + "");
        TextView textView = helper.getView(R.id.tv_title);
        // This is set on every bind because the holder's TextView is reused across rows. A title
        // wider than the space the layout gives it is cut at the end with an ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        helper.setText(R.id.tv_title, item.getName());

    }

}
