/*
 * Connects DestinationDetailActivity's bound fields and its onViewClicked handler to views in the
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it into the target. It attaches a debouncing listener to the four clickable views that
 * forwards to onViewClicked. Those four views are kept so that unbind can detach their listeners;
 * unbind also nulls every field and works only once.
 */
package com.gardadex.milv.destination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.gardadex.milv.view.IconFontView;
import com.zhy.autolayout.AutoLinearLayout;

public class DestinationDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private DestinationDetailActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View backLayoutView;

  private View checkAllAttractionView;

  private View checkAllPlanView;

  private View shareIconView;

  @UiThread
  public DestinationDetailActivity_ViewBinding(DestinationDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestinationDetailActivity_ViewBinding(final DestinationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'mBackLayout' and method 'onViewClicked'");
    target.mBackLayout = Utils.castView(view, R.id.left_layout, "field 'mBackLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener drops further taps until the main thread has handled the first one,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mRecyclerviewHot = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot, "field 'mRecyclerviewHot'", RecyclerView.class);
    target.mRecyclerviewRecommed = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommed, "field 'mRecyclerviewRecommed'", RecyclerView.class);
    target.mTvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'mTvDestination'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvScientNum = Utils.findRequiredViewAsType(source, R.id.tv_scient_num, "field 'mTvScientNum'", TextView.class);
    target.mTvPlanNum = Utils.findRequiredViewAsType(source, R.id.tv_plan_num, "field 'mTvPlanNum'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", ScrollView.class);
    target.mContentlayout = Utils.findRequiredViewAsType(source, R.id.contentlayout, "field 'mContentlayout'", AutoLinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_all_attraction, "field 'mTvCheckAllAttraction' and method 'onViewClicked'");
    target.mTvCheckAllAttraction = Utils.castView(view, R.id.tv_check_all_attraction, "field 'mTvCheckAllAttraction'", IconFontView.class);
    checkAllAttractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all_plan, "field 'mTvCheckAllPlan' and method 'onViewClicked'");
    target.mTvCheckAllPlan = Utils.castView(view, R.id.tv_check_all_plan, "field 'mTvCheckAllPlan'", IconFontView.class);
    checkAllPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share icon has no field; it is looked up only to attach the click handler, and it is
    // cached so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.share_icon, "method 'onViewClicked'");
    shareIconView = view;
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
    DestinationDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mTvDescribe = null;
    target.mRecyclerviewHot = null;
    target.mRecyclerviewRecommed = null;
    target.mTvDestination = null;
    target.mIvCover = null;
    target.mTvScientNum = null;
    target.mTvPlanNum = null;
    target.mNestedScrollView = null;
    target.mContentlayout = null;
    target.mTvTitle = null;
    target.mTvCheckAllAttraction = null;
    target.mTvCheckAllPlan = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    checkAllAttractionView.setOnClickListener(null);
    checkAllAttractionView = null;
    checkAllPlanView.setOnClickListener(null);
    checkAllPlanView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
  }
}
