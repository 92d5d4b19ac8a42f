/*
 * Pages through home-page designer cards, one per item of mDataList. setmDataList replaces the
 * list's contents, tells the inner ProviderAdapter to refresh and jumps to the first page.
 * ProviderAdapter builds a page for a position through createPage only when the pager asks for it,
 * and removes it again in destroyItem. Because getItemPosition always answers POSITION_NONE, every
 * page already built is dropped and rebuilt after each refresh. createPage lays out the card in
 * code: an avatar loaded by Glide, name, signature, a row of five stars and the comment count, all
 * sized in dp through DensityUtil.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.HomeBean;
import com.gardadex.milv.util.DensityUtil;

import java.util.ArrayList;

/**
 * Home page pager of custom-travel designers, one card per page: avatar, name, signature, comment
 * count and a star for each point of their service score.
 */
public class HomeCustomViewPager extends ViewPager {

    private static final int MAX_STARS = 5;

    /**
     * Owned by this view; the adapter reads only this list, so later adding or removing items in
     * the caller's list has no effect on the pager.
     */
    private ArrayList<HomeBean.ListBean.ProviderListBean> mDataList = new ArrayList<>();

    public HomeCustomViewPager(Context context) {
        this(context, null);
    }

    public HomeCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new ProviderAdapter());
    }

    public void setmDataList(ArrayList<HomeBean.ListBean.ProviderListBean> dataList) {
        // The old items are cleared first, then the caller's items are copied in; dataList must
        // not be null, since addAll throws on null.
        mDataList.clear();
        mDataList.addAll(dataList);
        getAdapter().notifyDataSetChanged();
        // Jump to the first page without animation, so the pager does not keep an index left over
        // from a longer list.
        setCurrentItem(0, false);
    }

    private int dp(int dp) {
        return DensityUtil.dip2px(getContext(), dp);
    }

    private View createPage(HomeBean.ListBean.ProviderListBean item) {
        Context context = getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);
        card.setPadding(dp(15), dp(10), dp(15), dp(10));
        card.setBackgroundColor(Color.WHITE);

        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the avatar asynchronously; if the load fails, default_holder is shown
        // instead.
        Glide.with(context).load(item.getCover_head_img()).error(R.mipmap.default_holder).into(cover);
        card.addView(cover, new LinearLayout.LayoutParams(dp(80), dp(80)));

        LinearLayout info = new LinearLayout(context);
        info.setOrientation(LinearLayout.VERTICAL);
        // A width of 0 with weight 1 gives the text column all the width left after the 80dp
        // avatar and the 12dp margin.
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        infoParams.leftMargin = dp(12);
        card.addView(info, infoParams);

        TextView name = createText(item.getUsername(), 16, "#333333");
        name.getPaint().setFakeBoldText(true);
        info.addView(name);

        TextView sign = createText(item.getSignature(), 13, "#9B9B9B");
        sign.setMaxLines(2);
        sign.setEllipsize(TextUtils.TruncateAt.END);
        info.addView(sign);

        LinearLayout scoreRow = new LinearLayout(context);
        scoreRow.setOrientation(LinearLayout.HORIZONTAL);
        scoreRow.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < MAX_STARS; i++) {
            IconFontView star = new IconFontView(context);
            // A star is filled while its index is below the score: with a score of 3, stars 0, 1
            // and 2 are filled and stars 3 and 4 are grey. Any score of 5 or more fills all five
            // stars, and a score of 0 or less fills none.
            boolean filled = i < item.getService_score();
            star.setText(context.getString(filled ? R.string.icon_star_fill : R.string.icon_star));
            star.setTextColor(Color.parseColor(filled ? "#FFC83E" : "#D8D8D8"));
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            scoreRow.addView(star);
        }
        TextView comments = createText(item.getComment_num() + "条评价", 12, "#9B9B9B");
        LinearLayout.LayoutParams commentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentParams.leftMargin = dp(8);
        scoreRow.addView(comments, commentParams);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dp(6);
        info.addView(scoreRow, rowParams);
        return card;
    }

    private TextView createText(CharSequence text, int sp, String color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    private class ProviderAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself serves as the key returned by instantiateItem, so the two are
            // compared by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view tree is built every time a page is needed; pages are not reused.
            View page = createPage(mDataList.get(position));
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the list is replaced.
            return POSITION_NONE;
        }
    }
}
