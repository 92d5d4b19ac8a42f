/*
 * Builds its two children in code, a cover image of fixed height above a bold title, and fills
 * them from a StrategysDetailBean in setData. The cover is hidden rather than removed when its URL
 * is empty, so a later bean with a cover shows it again.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardadex.milv.bean.StrategysDetailBean;

/**
 * Header of an article's detail page: its cover picture (hidden when there is none) and its title.
 */
public class StrategysView extends LinearLayout {

    private ImageView mIvCover;
    private TextView mTvTitle;

    public StrategysView(Context context) {
        this(context, null);
    }

    public StrategysView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;

        mIvCover = new ImageView(context);
        mIvCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover height is 200dp in pixels: at density 2 it is 400px.
        addView(mIvCover, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (200 * density)));

        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTvTitle.getPaint().setFakeBoldText(true);
        int padding = (int) (15 * density);
        // The bottom padding is half of the others by integer division: at density 3, padding is
        // 45 and the bottom is 22.
        mTvTitle.setPadding(padding, padding, padding, padding / 2);
        addView(mTvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Expects bean and bean.getData() to be non-null; both the cover and the title are read from
     * getData().
     */
    public void setData(StrategysDetailBean bean) {
        String cover = bean.getData().getCover();
        if (TextUtils.isEmpty(cover)) {
            mIvCover.setVisibility(View.GONE);
        } else {
            mIvCover.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(cover).into(mIvCover);
        }
        mTvTitle.setText(bean.getData().getTitle());
    }
}
