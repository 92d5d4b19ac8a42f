/*
 * Shows one tab per entry in a destination list. initView asks the presenter for the list. When it
 * arrives, getContinentSuccess makes a titled tab and a FollowItemFragment for each entry and
 * connects them to the view pager. The search icon is bound to a click handler that does nothing.
 */
package com.gardadex.milv.follow;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.DefaultViewpagerAdapter;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.DestinationListBean;
import com.gardadex.milv.imp.FollowImp;

import java.util.ArrayList;

public class FollowFragment extends BaseFragment<FollowPresent> implements FollowImp.View {


  @BindView(R.id.tablayout)
  TabLayout mTablayout;
  @BindView(R.id.viewpager)
  ViewPager mViewpager;

  @Override
  public void showError(String msg) {

  }

  @Override
  public void showSuccess(String msg) {

  }

  @Override
  public void tokenFailed() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_follow;
  }

  @Override
  protected void initData() {
    mPresenter = new FollowPresent();
  }


  @Override
  protected void initView() {
    mPresenter.getContinet();

  }

  public static FollowFragment newInstance() {
    Bundle args = new Bundle();
    FollowFragment fragment = new FollowFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @OnClick(R.id.icon_search)
  public void onViewClicked() {
  }


  /**
   * Titles and fragments are filled in the same loop, so index i in each list refers to the same
   * entry; an empty list gives no pages.
   */
  private void initTab(DestinationListBean destinationListBean) {
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    for (int i = 0; i < destinationListBean.getList().getData().size(); i++) {
      titles.add(destinationListBean.getList().getData().get(i).getZh_name());
      mTablayout.addTab(mTablayout.newTab());
      fragments.add(
          FollowItemFragment.newInstance(destinationListBean.getList().getData().get(i).getId()));
    }
    // setupWithViewPager runs before the adapter is set; TabLayout listens for the pager's adapter
    // change and then takes its tabs and titles from the new adapter.
    mTablayout.setupWithViewPager(mViewpager);
    // The child fragment manager ties the page fragments to this fragment's lifecycle.
    mViewpager.setAdapter(
        new DefaultViewpagerAdapter(getChildFragmentManager(), fragments, titles));
  }

  @Override
  public void getContinentSuccess(DestinationListBean destinationListBean) {
    initTab(destinationListBean);

  }
}
