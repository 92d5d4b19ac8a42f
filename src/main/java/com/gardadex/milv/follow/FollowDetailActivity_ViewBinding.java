/*
 * Connects a FollowDetailActivity to its layout. The constructor finds each required view by id
 * and casts it into the activity's fields. It also routes six clickable views to the activity's
 * single onViewClicked handler through debouncing listeners. It keeps those six clickable views in
 * its own fields so that unbind can later detach their listeners. unbind clears the activity's
 * fields and listeners and can succeed once per binding; a second call throws
 * IllegalStateException. Every lookup is required, so the views must already be in the hierarchy
 * when the binding is built.
 */
package com.gardadex.milv.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.gardadex.milv.view.NoTouchRecyclerView;

public class FollowDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind uses null here to detect that the binding
   * was already cleared.
   */
  private FollowDetailActivity target;

  /**
   * The clickable views are held here so unbind can remove their listeners; left_layout,
   * layout_date, package_layout, share_icon and icon_service have no field in the activity, so
   * this binding holds the only reference to them.
   */
  private View iconCollectView;

  private View leftLayoutView;

  private View layoutDateView;

  private View packageLayoutView;

  private View shareIconView;

  private View iconServiceView;

  @UiThread
  public FollowDetailActivity_ViewBinding(FollowDetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window can be
    // found; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowDetailActivity_ViewBinding(final FollowDetailActivity target, View source) {
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvPlaceFrom = Utils.findRequiredViewAsType(source, R.id.tv_place_from, "field 'mTvPlaceFrom'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'mTvRoute'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", NoTouchRecyclerView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTvPackage = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'mTvPackage'", TextView.class);
    // icon_collect is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.icon_collect, "field 'mIconCollect' and method 'onViewClicked'");
    target.mIconCollect = Utils.castView(view, R.id.icon_collect, "field 'mIconCollect'", ImageView.class);
    iconCollectView = view;
    // The debouncing listener ignores clicks that follow an accepted click in quick succession, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass the clicked view, so onViewClicked has to tell them apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTvGotoTop = Utils.findRequiredViewAsType(source, R.id.tv_goto_top, "field 'mTvGotoTop'", TextView.class);
    target.mTvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'mTvProductNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_date, "method 'onViewClicked'");
    layoutDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.package_layout, "method 'onViewClicked'");
    packageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_icon, "method 'onViewClicked'");
    shareIconView = view;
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
    FollowDetailActivity target = this.target;
    // target is nulled on the next line, so a second unbind finds null here and throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvPlaceFrom = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvRoute = null;
    target.mRecyclerview = null;
    target.mTablayout = null;
    target.mViewpager = null;
    target.mTvPackage = null;
    target.mIconCollect = null;
    target.mAppBarLayout = null;
    target.mTvGotoTop = null;
    target.mTvProductNum = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    iconCollectView.setOnClickListener(null);
    iconCollectView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    layoutDateView.setOnClickListener(null);
    layoutDateView = null;
    packageLayoutView.setOnClickListener(null);
    packageLayoutView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
    iconServiceView.setOnClickListener(null);
    iconServiceView = null;
  }
}
