/*
 * Connects CustomPlanDetailActivity's annotated fields to views found under a source view, and
 * sends clicks on five views to its onViewClicked through debouncing listeners. The one-argument
 * constructor uses the activity window's decor view as the source. Each clickable view is kept in
 * its own field so that unbind can remove its listener. unbind also clears every bound field and
 * can run only once.
 */
package com.gardadex.milv.custom;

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
import com.zhy.autolayout.AutoLinearLayout;

public class CustomPlanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private CustomPlanDetailActivity target;

  /**
   * Each of these five fields keeps one clickable view so unbind can remove its listener later.
   */
  private View view2131296620;

  private View view2131296490;

  private View view2131296512;

  private View view2131296577;

  private View view2131296902;

  @UiThread
  public CustomPlanDetailActivity_ViewBinding(CustomPlanDetailActivity target) {
    // Delegates with the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomPlanDetailActivity_ViewBinding(final CustomPlanDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with an exception naming the field when the view is missing or is
    // not of the expected type.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mIvHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'mIvHeadimg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mStarLayout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'mStarLayout'", AutoLinearLayout.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mTvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'mTvStartPlace'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // The collect icon is both a field and a click target, so it is found once and then cast to
    // the field type.
    view = Utils.findRequiredView(source, R.id.icon_collect, "field 'mIconCollect' and method 'onViewClicked'");
    target.mIconCollect = Utils.castView(view, R.id.icon_collect, "field 'mIconCollect'", ImageView.class);
    view2131296490 = view;
    // Butter Knife's debouncing listener shares one enabled flag across its instances, so a click
    // collapses rapid repeat clicks on any of these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTvGotoTop = Utils.findRequiredViewAsType(source, R.id.tv_goto_top, "field 'mTvGotoTop'", TextView.class);
    // The back, share, customer and contact views are click targets only, so the lookup keeps them
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_share, "method 'onViewClicked'");
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_customer, "method 'onViewClicked'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPlanDetailActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mIvCover = null;
    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mIvHeadimg = null;
    target.mTvName = null;
    target.mStarLayout = null;
    target.mTvCommentNum = null;
    target.mTvStartPlace = null;
    target.mTablayout = null;
    target.mViewpager = null;
    target.mIconCollect = null;
    target.mTvCommit = null;
    target.mAppBarLayout = null;
    target.mTvGotoTop = null;

    // Removing the listeners drops each view's reference, through its listener, to the activity.
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
  }
}
