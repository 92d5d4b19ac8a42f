/*
 * Member area with two tabs, commission and fans, each a fragment in a ViewPager. On the first
 * entry, tracked by a shared-preference flag, it also opens WelcomeActivity. initTab pairs the tab
 * titles with the fragments through DefaultViewpagerAdapter. setIndicator then reaches the tab
 * strip by reflection to give each tab equal width and side margins, and a divider is drawn
 * between the tabs.
 */
package com.gardadex.milv.usercenter.member;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.DefaultViewpagerAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.imp.MainMemberImp;
import com.gardadex.milv.init.WelcomeActivity;
import com.gardadex.milv.util.AppSharePreferenceMgr;
import com.gardadex.milv.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MainMemberActivity extends BaseActivity<MainMemberPresent> implements MainMemberImp.View {
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main_member;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {

        // The flag defaults to true, so an install that never stored it counts as a first start.
        Boolean isFirst = (Boolean) AppSharePreferenceMgr.get(this, "isFirstStartMember", true);
        if(isFirst != null  && isFirst == true){
            gotoWelcome();
        }
        initTab();
    }

    /**
     * true是第一次
     */
    private void gotoWelcome() {
        // The flag is cleared before the welcome screen opens, so only the first entry opens it.
        AppSharePreferenceMgr.put(this,"isFirstStartMember", false);

        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.putExtra("isMember",true);
        startActivity(intent);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @OnClick(R.id.left_layout)
    public void onViewClicked() {
        finish();
    }


    private void initTab() {
        ArrayList<BaseFragment> fragmentsList = new ArrayList<>();
        ArrayList<String> stringsList = new ArrayList<>();
        // Titles and fragments are matched by index: 0 is the commission tab and 1 is the fans
        // tab.
        stringsList.add("会员拥金");

        stringsList.add("我的粉丝");

        mTablayout.setupWithViewPager(mViewpager);
        for (int i = 0; i < stringsList.size(); i++) {
            mTablayout.addTab(mTablayout.newTab());
        }
        fragmentsList.add(CommissionFragment.newInstance());
        fragmentsList.add(FansFragment.newInstance());

        mViewpager.setAdapter(new DefaultViewpagerAdapter(getSupportFragmentManager(),
                fragmentsList,stringsList));
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Sets 60 dp on each side of every tab, converted to pixels inside setIndicator.
        setIndicator(mTablayout,60,60);
        // The first child of the TabLayout is taken as the row of tab views, which is where the
        // dividers go.
        LinearLayout linearLayout = (LinearLayout) mTablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//设置分割线显示在中间
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_tablayout));//获得分割线的drawable文件
        // Sets 10 dp of divider padding, converted to pixels for the current screen.
        linearLayout.setDividerPadding(DensityUtil.dip2px(mContext,10));//设置布局内所有分割线的左右间隔
    }
    public void setIndicator (TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's private mTabStrip field by reflection to reach the tab views. This
        // depends on the field having that name in the support library in use.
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

        // Dip values become pixels by screen density; for example, 60 dp at density 3.0 gives 180
        // px.
        int left = (int) (getResources().getDisplayMetrics().density * leftDip);
        int right = (int) (getResources().getDisplayMetrics().density * rightDip);

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally among the tabs before the margins are
            // applied.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

}
