/*
 * Hosts two article lists in a tabbed pager: page 0 shows published articles and page 1 shows
 * drafts. Each page is a MyArticleFragment built with the matching type constant. The launching
 * intent's SHOW extra chooses which page opens first. The activity listens to the draft fragment
 * and, when told to refresh, reloads both lists from page one. The tab strip is adjusted by
 * reflection so every tab shares the width equally and has fixed side margins.
 */
package com.gardadex.milv.usercenter.article;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.GeneralViewpagerAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.order.MyOrderPresent;
import com.gardadex.milv.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 我的文章
 */
public class MyArticleActivity extends BaseActivity implements MyArticleFragment.OnRefreshDataListener {
    @BindView(R.id.tablayout)
    TabLayout mTablayout;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    public static final int PUBLISH = 0;    //发布
    public static final int DRAFT = 1;      //草稿
    /**
     * Intent extra key. Its int value is compared with DRAFT, and a missing extra falls back to 0,
     * the published page.
     */
    public static final String SHOW = "show";
    private int mShowType = PUBLISH;       //显示我的发布或者草稿

    private MyArticleFragment mMyArticlePublishFragment;
    private MyArticleFragment mMyArticleDraftFragment;//草稿

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_article;
    }

    @Override
    protected void initData() {
        mPresenter = new MyOrderPresent();
        mShowType = getIntent().getIntExtra(SHOW, 0);

    }

    @Override
    protected void initViews() {
        initTab();
    }

    @OnClick(R.id.left_layout)
    public void onViewClicked() {
        finish();
    }

    private void initTab() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // Titles are added in the same order as the fragments below, so title i labels page i.
        ArrayList<String> tabStr = new ArrayList<>();
        tabStr.add("我的文章");
        tabStr.add("草稿箱");
        mTablayout.setupWithViewPager(mViewpager);
        mTablayout.addTab(mTablayout.newTab());
        mTablayout.addTab(mTablayout.newTab());

        mMyArticlePublishFragment = MyArticleFragment.newInstance(PUBLISH);
        mMyArticleDraftFragment = MyArticleFragment.newInstance(DRAFT);
        fragments.add(mMyArticlePublishFragment);
        fragments.add(mMyArticleDraftFragment);
        mViewpager.setAdapter(new GeneralViewpagerAdapter(getSupportFragmentManager(), fragments, tabStr));

        setTabLayoutIndicator(mTablayout, DensityUtil.px2dip(this, 100), DensityUtil.px2dip(this, 100));

        // Only the draft fragment gets this activity as its listener, so refresh() runs only when
        // a draft page reports a change.
        mMyArticleDraftFragment.setOnRefreshDataListener(this);

        // Page index 1 holds the draft fragment; any other show value leaves the pager on page 0.
        if (mShowType == DRAFT){
            mViewpager.setCurrentItem(1);
        }
    }

    /**
     * Reads TabLayout's private mTabStrip field, a LinearLayout with one child view per tab. Every
     * child gets zero width and weight 1, so the tabs split the strip evenly, plus left and right
     * margins. The margin arguments are treated as dp and turned into pixels with the system
     * display metrics, and the cast drops the fraction; for example, 10 dp at density 2.0 gives 20
     * px.
     */
    public void setTabLayoutIndicator(TabLayout tabLayout, int marginLeft, int marginRight) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout layout = null;
        try {
            layout = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        int dp10 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, marginLeft, Resources.getSystem().getDisplayMetrics());
        int dp10_2 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, marginRight, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Padding is cleared first so that the margins alone set the gap between tabs.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = dp10;
            params.rightMargin = dp10_2;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Each fragment resets its own page counter to 1 and requests again, so both lists are rebuilt
     * rather than appended to.
     */
    @Override
    public void refresh() {
        mMyArticleDraftFragment.refreshData();
        mMyArticlePublishFragment.refreshData();
    }
}
