/*
 * Renders a strategy detail as a list in which row 0 hosts one externally built StrategysView and
 * every later row shows a single content block. A content block is HTML text when its type is 1
 * and an image URL otherwise. setStrategysView must be called before row 0 is bound, and the same
 * view object is moved into whichever holder binds position 0.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.StrategysDetailBean;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.view.StrategysView;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

public class StrategysDetailAdapter extends BaseQuickAdapter<StrategysDetailBean.DataBean.ContentBean, BaseViewHolder> {
    /**
     * A single view shared across binds; it is attached to at most one parent at a time.
     */
    private StrategysView mStrategysView;

    public StrategysDetailAdapter(@LayoutRes int layoutResId, @Nullable List<StrategysDetailBean.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategysDetailBean.DataBean.ContentBean item) {
        ImageView imageView = helper.getView(R.id.iv_content);
        TextView contentText = helper.getView(R.id.tv_content);
        AutoFrameLayout contentLayout = helper.getView(R.id.content_layout);

        // Layout position 0 is treated as the head slot regardless of the item's own content.
        if (helper.getLayoutPosition() == 0) {
            imageView.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            mStrategysView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A View can have only one parent, so it is detached from any earlier holder first;
            // adding it while still attached would throw IllegalStateException.
            ViewGroup p = (ViewGroup) mStrategysView.getParent();
            if (p != null) {
                p.removeView(mStrategysView);
            }
            contentLayout.addView(mStrategysView);
        } else {
            // A recycled holder that once hosted the head view must drop it before showing
            // ordinary content.
            if (mStrategysView != null) {
                contentLayout.removeView(mStrategysView);
            }
            if (item.getType() == 1) {
                contentText.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                // Empty or null content is cleared explicitly so recycled rows do not keep old
                // text.
                if (TextUtils.isEmpty(item.getContent())) {
                    contentText.setText("");
                } else {
                    contentText.setText(Html.fromHtml(item.getContent()));
                }
            } else {
                imageView.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
                // Adjusting view bounds lets the image keep its aspect ratio when it is loaded
                // from the content URL.
                imageView.setAdjustViewBounds(true);
                GlideLoadUtil.loadIMG(mContext, item.getContent(), imageView);
            }
        }
    }

    public void setStrategysView(StrategysView mStrategysView) {
        this.mStrategysView = mStrategysView;
    }
}
