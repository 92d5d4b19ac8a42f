/*
 * Hosts three tabs, guides, travel notes and a feed, in a ViewPager, plus a publish button that
 * widens into a bar of three publish choices. Publishing needs a login flag read once when data is
 * initialised; without it the button opens the login screen and finishes the host activity. The
 * host MainActivity forwards touches here so that a touch outside the button collapses the open
 * bar. When a publish screen returns OK, its request code picks the tab to show and refresh. Two
 * helpers resize TabLayout tabs through reflection on private support-library fields.
 */
package com.gardadex.milv.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.GeneralViewpagerAdapter;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.register.LoginActivity;
import com.gardadex.milv.search.SearchItemActivity;
import com.zhy.autolayout.AutoFrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class GroupFragment extends BaseFragment<GroupPresent> implements MainActivity.FragmentTouchListener {
    /**
     * Request codes for the publish screens; onActivityResult matches them as the literals 1, 2
     * and 3.
     */
    public static final int PUBLISH_DONGTAI = 1;
    public static final int PUBLISH_YOUJI = 2;
    public static final int PUBLISH_GONGLUE = 3;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.icon_publish)
    ImageView mIconPublish;
    @BindView(R.id.layout_publish)
    AutoFrameLayout mLayoutPublish;
    private BaseFragment gonglue;
    private BaseFragment dongtai;
    private BaseFragment youji;
    /**
     * True while the publish bar is widened. changePublishIcon reads it before it is flipped.
     */
    private boolean isPublishShow;
    /**
     * Read once in initData, so a login made after that does not change it.
     */
    private boolean mIsLogin;
    private AutoTransition mSet;
    /**
     * Collapsed width, captured on the first tap; the widened width is 5.1 times it, e.g. 100 px
     * gives 510 px.
     */
    private float publishIconWidth;
    private float publishIconAllWidth;

    public GroupFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group;
    }

    @Override
    public void showError(String message) {
        hideProgress();
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    protected void initData() {
        ((MainActivity) getActivity()).setFragmentTouchListener(this);
        mIsLogin = MyApplication.getInstance().isLogin();
    }

    @Override
    protected void initView() {
        initTab();
        mIconPublish.post(new Runnable() {
            @Override
            public void run() {
                int iconWidth = mIconPublish.getMeasuredWidth();
                int iconHeight = mIconPublish.getMeasuredHeight();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initTab() {
        ArrayList<BaseFragment> fragmentArrayList = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Title order must match the fragment order added below: guides (type 1), travel notes
        // (type 2), feed.
        titles.add("攻略");
        titles.add("游记");
        titles.add("动态");
        mTablayout.setupWithViewPager(mViewpager);
        for (int i = 0; i < 3; i++) {
            mTablayout.addTab(mTablayout.newTab());
        }
        youji = StrategysFragment.newInstance(2);
        gonglue = StrategysFragment.newInstance(1);
        dongtai = DongtaiFragment.newInstance();
        fragmentArrayList.add(gonglue);
        fragmentArrayList.add(youji);
        fragmentArrayList.add(dongtai);
        GeneralViewpagerAdapter adapter = new GeneralViewpagerAdapter(getChildFragmentManager(), fragmentArrayList, titles);
        mViewpager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page loaded whichever one is shown, so the
        // stored fragment references stay in use.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each time the travel-notes tab is selected, that fragment is asked to fetch its
                // data.
                if (position == 1) {
                    ((StrategysFragment) youji).getData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public static GroupFragment newInstance() {
        Bundle args = new Bundle();
        GroupFragment fragment = new GroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the private mTabStrip of the TabLayout and the mTextView of each tab by reflection.
     * Each tab is then set to its text's width with margins on both sides, so the tab is only as
     * wide as its label. marginDP 16 at density 3 gives 48 px margins. If a field is not found,
     * the exception is printed and no further tabs are changed.
     */
    public void setTabLayoutIndicator(TabLayout tablayout, int marginDP, int widthDP) {
        Class<?> tablayoutClass = tablayout.getClass();
        Field tabStripField = null;
        try {
            tabStripField = tablayoutClass.getDeclaredField("mTabStrip");
            tabStripField.setAccessible(true);

            LinearLayout mTabStrip = (LinearLayout) tabStripField.get(tablayout);


            int dp16 = (int) (marginDP * getContext().getResources().getDisplayMetrics().density);

            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);

                Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                textViewField.setAccessible(true);


                TextView mTextView = (TextView) textViewField.get(tabView);

                tabView.setPadding(0, 0, 0, 0);
                int width = 0;
                width = mTextView.getWidth();

                // A width of 0 means the text has not been laid out yet; measure(0, 0) passes
                // unspecified specs and gives its natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = width;
                params.leftMargin = dp16;
                params.rightMargin = dp16;
                tabView.setLayoutParams(params);

                tabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same reflective access, but every tab gets an equal share of width (weight 1, width 0) and
     * the given left and right margins converted from dp to pixels.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) (getContext().getResources().getDisplayMetrics().density * leftDip);
        int right = (int) (getContext().getResources().getDisplayMetrics().density * rightDip);

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }

    }

    private void goToLogin() {
        // Finishing the host activity leaves the login screen in front.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        mActivity.finish();
    }

    @OnClick({R.id.layout_publish_dongtai, R.id.layout_publish_youji,
            R.id.layout_publish_gonglue, R.id.icon_search, R.id.icon_publish, R.id.layout_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_search:
                Bundle bundle = new Bundle();
                Intent intent1 = new Intent(mActivity, SearchItemActivity.class);
                // The search screen receives its type inside a nested bundle under the key
                // "EXTRA".
                bundle.putInt("search_type", 5);
                intent1.putExtra("EXTRA", bundle);
                startActivity(intent1);
                break;
            case R.id.icon_publish:
                if (!mIsLogin) {
                    goToLogin();
                    break;
                }
                // Measured only while the bar is still collapsed, on the first tap, so later taps
                // reuse that width.
                if (publishIconWidth == 0) {
                    publishIconWidth = mLayoutPublish.getWidth();
                    publishIconAllWidth = publishIconWidth * 5.1f;
                }
                // Runs before isPublishShow is flipped. From collapsed it widens to
                // publishIconAllWidth, and from widened it shrinks to publishIconWidth.
                changePublishIcon();
                if (isPublishShow) {
                    isPublishShow = false;
                    mIconPublish.setBackground(getResources().getDrawable(R.drawable.bg_transparency));
                } else {
                    isPublishShow = true;
                    mIconPublish.setBackground(getResources().getDrawable(R.mipmap.bg_lv_rou_quan));
                }
                break;

            case R.id.layout_publish_dongtai:
                Intent i4 = new Intent(getActivity(), PublishDongtaiActivity.class);
                startActivityForResult(i4, PUBLISH_DONGTAI);
                break;

            case R.id.layout_publish_youji:
                Intent i2 = new Intent(getActivity(), PublishGonglueActivity.class);
                i2.putExtra("article_type", 2);
                startActivityForResult(i2, PUBLISH_YOUJI);
                break;

            case R.id.layout_publish_gonglue:
                Intent i3 = new Intent(getActivity(), PublishGonglueActivity.class);
                i3.putExtra("article_type", 1);
                startActivityForResult(i3, PUBLISH_GONGLUE);
                break;
        }
    }

    /**
     * New params are built and set, then the transition is begun before the next layout pass, so
     * the width change animates over 400 ms.
     */
    private void changePublishIcon() {
        AutoFrameLayout.LayoutParams layoutParams = copyParams((AutoFrameLayout.LayoutParams) mLayoutPublish.getLayoutParams());
        layoutParams.width = (int) (isPublishShow ? publishIconWidth : publishIconAllWidth);
        mLayoutPublish.setLayoutParams(layoutParams);
        beginDelayedTransition(mLayoutPublish);
    }

    void beginDelayedTransition(ViewGroup transitionsContainer) {
        mSet = new AutoTransition();
        mSet.setDuration(400);
        TransitionManager.beginDelayedTransition(transitionsContainer, mSet);
    }

    /**
     * Copies size, gravity and margins into a new params object, so the view's current params are
     * left unchanged.
     */
    private AutoFrameLayout.LayoutParams copyParams(AutoFrameLayout.LayoutParams layoutParams) {
        AutoFrameLayout.LayoutParams params = new AutoFrameLayout.LayoutParams(AutoFrameLayout.LayoutParams.WRAP_CONTENT, AutoFrameLayout.LayoutParams.WRAP_CONTENT);
        params.width = layoutParams.width;
        params.height = layoutParams.height;
        params.gravity = layoutParams.gravity;
        params.bottomMargin = layoutParams.bottomMargin;
        params.leftMargin = layoutParams.leftMargin;
        params.rightMargin = layoutParams.rightMargin;
        params.gravity = layoutParams.gravity;
        params.bottomMargin = layoutParams.bottomMargin;
        params.setMarginStart(layoutParams.getMarginStart());
        params.setMarginEnd(layoutParams.getMarginEnd());
        return params;
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Collapses the widened bar on any forwarded touch outside the icon. It does not collapse
        // when both the icon and the panel report focus.
        if (!inRangeOfView(mIconPublish, event)) {
            if (isPublishShow)
                if(!(mIconPublish.isFocused() && mLayoutPublish.isFocused())){
                    changePublishIcon();
                    isPublishShow = false;
                    mIconPublish.setBackground(getResources().getDrawable(R.drawable.bg_transparency));
                }
        }
    }

    /**
     * True when the event point lies inside the rectangle that starts at the view's on-screen
     * location, edges included. A view at (100, 200) sized 50x50 accepts x from 100 to 150 and y
     * from 200 to 250.
     */
    private boolean inRangeOfView(View mIconPublish, MotionEvent ev) {
        int[] location = new int[2];
        mIconPublish.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getX() < x || ev.getX() > x + mIconPublish.getWidth() || ev.getY() < y || ev.getY() > y + mIconPublish.getHeight()) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code picks the tab that was published to; that tab is shown and then
        // refreshed.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Code 1 comes from the feed publish screen, so the third page, the feed, is
                    // shown and reloaded from page 1.
                    mViewpager.setCurrentItem(2);
                    ((DongtaiFragment) dongtai).refreshData();
                    break;
                case 2:
                    mViewpager.setCurrentItem(1);
                    ((StrategysFragment) youji).refreshData();
                    break;
                case 3:
                    mViewpager.setCurrentItem(0);
                    ((StrategysFragment) gonglue).refreshData();
                    break;
                default:
                    break;
            }
        }
    }
}
