/*
 * Shows destinations as tabs, each tab paging to a DestinationFragment built from one entry's id.
 * initViews requests the tab list and shows the progress indicator. getAllCustomPlanTab builds the
 * tabs and pager and then hides it, while showError only hides it. The tab selection callbacks are
 * registered but do nothing.
 */
package com.gardadex.milv.destination;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.DefaultViewpagerAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.DestinationListBean;
import com.gardadex.milv.imp.DestinationListImp;

import java.util.ArrayList;

public class DestinationActivity extends BaseActivity<DestinationPresent> implements TabLayout.OnTabSelectedListener, DestinationListImp.View {

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_destination;
    }

    @Override
    protected void initData() {

        mPresenter=new DestinationPresent();
    }

    @Override
    protected void initViews() {
        mPresenter.getDetinationTab();

        showProgress();
    }

    @OnClick({R.id.left_layout, R.id.icon_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.icon_search:
                break;
        }
    }

    /**
     * Builds the titles and fragments in one pass, so each title stays paired with the fragment
     * made from the same entry.
     */
    private void initTab(DestinationListBean destinationListBean) {
        ArrayList<BaseFragment> fragments=new ArrayList<>();
        ArrayList<String> strings=new ArrayList<>(destinationListBean.getList().getData().size());

        for(int i=0;i<destinationListBean.getList().getData().size();i++){
            // Entries are taken from last to first: with data [A, B, C], i=0 reads index 2, which
            // gives the order C, B, A for both titles and fragments.
            strings.add(destinationListBean.getList().getData().get(destinationListBean.getList().getData().size()-1-i).getZh_name());
            mTablayout.addTab(mTablayout.newTab());
            fragments.add(DestinationFragment.newInstance(destinationListBean.getList().getData().get(destinationListBean.getList().getData().size()-1-i).getId()));
        }
        mTablayout.addOnTabSelectedListener(this);
        // Linking the tab layout to the pager makes tab selection follow page swipes and the other
        // way round. The adapter set next receives the fragments and titles in matching order.
        mTablayout.setupWithViewPager(mViewpager);
        DefaultViewpagerAdapter adapter = new DefaultViewpagerAdapter(getSupportFragmentManager(), fragments, strings);
        mViewpager.setAdapter(adapter);

    }

    @Override
    public void showSuccess(String requestName) {

    }

    @Override
    public void showError(String e) {
        hideProgress();
    }

    @Override
    public void getAllCustomPlanTab(DestinationListBean destinationBean) {
        // The tabs are built before the progress indicator is hidden, so the indicator stays up
        // until the pager has its adapter.
        initTab(destinationBean);

        hideProgress();
    }



    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
