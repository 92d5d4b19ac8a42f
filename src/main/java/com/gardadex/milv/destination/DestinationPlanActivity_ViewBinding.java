/*
 * Binds DestinationPlanActivity's list, refresh layout and empty view. Clicks on the back button
 * view go to onViewClicked through a debouncing listener. That view is kept in a field so unbind
 * can detach its listener when it clears the three view fields.
 */
package com.gardadex.milv.destination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DestinationPlanActivity_ViewBinding implements Unbinder {
  private DestinationPlanActivity target;

  /**
   * The back button view, kept only so unbind can remove its click listener.
   */
  private View view2131296620;

  @UiThread
  public DestinationPlanActivity_ViewBinding(DestinationPlanActivity target) {
    // The one-argument form searches the activity's whole window, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestinationPlanActivity_ViewBinding(final DestinationPlanActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_all_plan, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLLEmptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap calls
    // onViewClicked once.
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
    DestinationPlanActivity target = this.target;
    // A null target is the cleared marker, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshlayout = null;
    target.mLLEmptyView = null;

    // Removing the listener drops the reference to the activity that the anonymous listener
    // captured.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
  }
}
