/*
 * Builds the two order tabs once in initViews, binds them to a TabLayout over a ViewPager, and
 * jumps to the group-tour page when the extra asks for it. The presenter does no loading here.
 */
package com.gardadex.milv.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.DefaultViewpagerAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.imp.MyOrderImp;
import com.gardadex.milv.order.custom.CustomOrderFragment;
import com.gardadex.milv.order.follow.FollowOrderFragment;

import java.util.ArrayList;

/**
 * 我的订单: custom-travel orders and group-tour orders in two tabs. The int extra "order_type"
 * picks the tab shown first: 0 custom (also when absent), 1 group tour.
 */
public class MyOrderActivity extends BaseActivity<MyOrderPresent> implements MyOrderImp.View {
    public static final String ORDER_TYPE = "order_type";
    public static final int TYPE_CUSTOM = 0;
    public static final int TYPE_FOLLOW = 1;

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private int mOrderType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData() {
        mPresenter = new MyOrderPresent();
        mOrderType = getIntent().getIntExtra(ORDER_TYPE, TYPE_CUSTOM);
    }

    @Override
    protected void initViews() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Same order as TYPE_CUSTOM and TYPE_FOLLOW, so the extra is the page index.
        titles.add("定制游");
        titles.add("跟团游");
        fragments.add(CustomOrderFragment.newInstance());
        fragments.add(FollowOrderFragment.newInstance());
        mViewpager.setAdapter(new DefaultViewpagerAdapter(getSupportFragmentManager(), fragments, titles));
        // setupWithViewPager takes the tab labels from the adapter's page titles, so it runs after
        // setAdapter.
        mTablayout.setupWithViewPager(mViewpager);
        // Only TYPE_FOLLOW needs a jump: page 0 is the pager's default, so TYPE_CUSTOM, an absent
        // extra or any other value stays on the custom tab.
        if (mOrderType == TYPE_FOLLOW) {
            mViewpager.setCurrentItem(TYPE_FOLLOW);
        }
    }

    @Override
    public void showError(String msg) {
        // A failed request only hides the progress; no message is shown.
        hideProgress();
    }

    @Override
    public void showSuccess(String msg) {
    }
}
