/*
 * Full-screen popup that pages through images by URL with a ViewPager. The constructor inflates
 * the layout and configures the window. setImgs must then be called to attach an
 * ImageViewpagerAdapter and jump to the chosen image. A tap on the content view or on any image
 * dismisses the popup.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.ImageViewpagerAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CheckBigImgPpw extends PopupWindow {

    private Context mContext;
    private ViewPager mViewpager;

    public CheckBigImgPpw(Context context) {
        this(context,null);
    }

    public CheckBigImgPpw(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CheckBigImgPpw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_check_big_img,null);
        AutoUtils.auto(contentView);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Focusable, so the popup receives key input while it is shown.
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.CheckBigImgPopupWindow);
        setContentView(contentView);

        // Looked up after setContentView; setImgs relies on this view existing in
        // layout_check_big_img.
        mViewpager = (ViewPager) contentView.findViewById(R.id.viewpager);
    }

    /**
     * Builds a new adapter on every call, replacing the previous one. position indexes imgUrls,
     * and the ViewPager clamps it to the adapter's range.
     */
    public void setImgs(List<String> imgUrls,int position){
        ImageViewpagerAdapter adapter = new ImageViewpagerAdapter(mContext,imgUrls);
        mViewpager.setAdapter(adapter);
        mViewpager.setCurrentItem(position);
        adapter.setImageClickListern(new ImageViewpagerAdapter.ImageClickListener() {
            @Override
            public void onImageClick(int position) {
                dismiss();
            }
        });
    }
}
