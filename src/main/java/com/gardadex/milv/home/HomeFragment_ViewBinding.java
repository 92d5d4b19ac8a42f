/*
 * Binds HomeFragment against a root view passed in by the caller, since the only constructor takes
 * one. It assigns nine required views to fields, then binds tv_city as both a field and a click
 * target, then seven more click targets, each through a debounced listener that calls
 * onViewClicked. unbind clears target first, then nulls all ten view fields and detaches each of
 * the eight listeners, so the fragment and its views stop referencing each other.
 */
package com.gardadex.milv.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.gardadex.milv.view.AutoHeightViewPager;
import com.gardadex.milv.view.HomeCustomViewPager;
import com.gardadex.milv.view.VerticalTextview;

/**
 * Binds HomeFragment's views and sends clicks on the eight header and "see all" views to the one
 * onViewClicked, which tells them apart by id.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its being null is what marks the binding as cleared.
   */
  private HomeFragment target;

  /**
   * Click views are kept only so that unbind can detach their listeners.
   */
  private View iconSearchView;
  private View iconMessageView;
  private View tvCheckAllDesinationView;
  private View tvCheckAllFollowView;
  private View tvCheckAllCustomView;
  private View tvCheckAllThemeTourismView;
  private View iconServiceView;
  private View tvCityView;

  /**
   * The only constructor takes the root view: the caller must pass the fragment's inflated layout,
   * and every id below must be in it or binding throws.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the named class (if vg_banner
    // were not a ViewPager, for example), so layout mismatches fail here.
    target.mViewPagerCustom = Utils.findRequiredViewAsType(source, R.id.view_pager_custom, "field 'mViewPagerCustom'", HomeCustomViewPager.class);
    target.mViewPoint = Utils.findRequiredViewAsType(source, R.id.view_point, "field 'mViewPoint'", TextView.class);
    target.mRcvDesination = Utils.findRequiredViewAsType(source, R.id.rcv_desination, "field 'mRcvDesination'", RecyclerView.class);
    target.mRcvHotTheme = Utils.findRequiredViewAsType(source, R.id.rcv_hot_theme, "field 'mRcvHotTheme'", RecyclerView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", AutoHeightViewPager.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.vg_banner, "field 'mBanner'", ViewPager.class);
    target.mRcvFollow = Utils.findRequiredViewAsType(source, R.id.rcv_follow, "field 'mRcvFollow'", RecyclerView.class);
    target.mVerticalTextview = Utils.findRequiredViewAsType(source, R.id.vertical_textview, "field 'mVerticalTextview'", VerticalTextview.class);
    // tv_city is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    // castView reuses the view already found for the click target instead of looking it up again,
    // and checks that it is a TextView.
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    // Each listener is debounced, so a second tap that comes before the main thread resets it is
    // dropped, and each passes the tapped view so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_search, "method 'onViewClicked'");
    iconSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_message, "method 'onViewClicked'");
    iconMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all_desination, "method 'onViewClicked'");
    tvCheckAllDesinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all_follow, "method 'onViewClicked'");
    tvCheckAllFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all_custom, "method 'onViewClicked'");
    tvCheckAllCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all_theme_tourism, "method 'onViewClicked'");
    tvCheckAllThemeTourismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_service, "method 'onViewClicked'");
    iconServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind is rejected even if a later step here throws.
    this.target = null;

    // Nulling the fields and removing the listeners are separate steps: the listeners capture
    // target, so removing them is what keeps the views from holding the fragment.
    target.mViewPagerCustom = null;
    target.mViewPoint = null;
    target.mRcvDesination = null;
    target.mRcvHotTheme = null;
    target.mTablayout = null;
    target.mViewpager = null;
    target.mBanner = null;
    target.mRcvFollow = null;
    target.mVerticalTextview = null;
    target.mTvCity = null;

    iconSearchView.setOnClickListener(null);
    iconSearchView = null;
    iconMessageView.setOnClickListener(null);
    iconMessageView = null;
    tvCheckAllDesinationView.setOnClickListener(null);
    tvCheckAllDesinationView = null;
    tvCheckAllFollowView.setOnClickListener(null);
    tvCheckAllFollowView = null;
    tvCheckAllCustomView.setOnClickListener(null);
    tvCheckAllCustomView = null;
    tvCheckAllThemeTourismView.setOnClickListener(null);
    tvCheckAllThemeTourismView = null;
    iconServiceView.setOnClickListener(null);
    iconServiceView = null;
    // tvCityView's listener is removed last, though it was attached first; the order of these
    // removals has no effect.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
