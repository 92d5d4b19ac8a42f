/*
 * Binds travel design cards by loading each cover through OssImageUtils and GlideLoadUtil and
 * showing the design name in the title view.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.HomeBean;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.OssImageUtils;

import java.util.List;

public class HomeFollowAdapter extends BaseQuickAdapter<HomeBean.ListBean.TravelDesignListBean, BaseViewHolder> {
    public HomeFollowAdapter(@LayoutRes int layoutResId, @Nullable List<HomeBean.ListBean.TravelDesignListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.ListBean.TravelDesignListBean item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // Passes the cover path with 1.0f and loads the returned path.
        String path = OssImageUtils.getImagePath(mContext, item.getCover_image(), 1.0f);
        GlideLoadUtil.loadIMG(mContext, path, imageView);
        String num = String.format(mContext.getString(R.string.home_custom_changwan), item.getScenic_num());
        // Start price is divided by 100.0f, so 12800 becomes 128.0 before formatting.
        String money = String.format(mContext.getString(R.string.home_custom_money), item.getStart_price() / 100.0f + "");
        helper.setText(R.id.tv_title, item.getName()); }
}
