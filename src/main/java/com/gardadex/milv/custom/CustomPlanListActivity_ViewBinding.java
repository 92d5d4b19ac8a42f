/*
 * Connects CustomPlanListActivity's annotated fields and its click handler to views found under a
 * root view. The constructor looks up three views and installs a debouncing click listener on
 * left_layout. unbind() later clears those fields and removes the listener.
 */
package com.gardadex.milv.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomPlanListActivity_ViewBinding implements Unbinder {
  private CustomPlanListActivity target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131296620;

  @UiThread
  public CustomPlanListActivity_ViewBinding(CustomPlanListActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomPlanListActivity_ViewBinding(final CustomPlanListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has a different type. The quoted
    // text names the field in that error.
    target.mTvPlanNum = Utils.findRequiredViewAsType(source, R.id.tv_plan_num, "field 'mTvPlanNum'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPlanListActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPlanNum = null;
    target.mRecyclerview = null;
    target.mRefreshlayout = null;

    view2131296620.setOnClickListener(null);
    view2131296620 = null;
  }
}
