/*
 * Binds GoldWithdrawActivity's back button, title, step list and total text, and sends back-button
 * clicks to onViewClicked. unbind clears the fields and detaches the click listener.
 */
package com.gardadex.milv.usercenter.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.zhy.autolayout.AutoLinearLayout;

public class GoldWithdrawActivity_ViewBinding implements Unbinder {
  private GoldWithdrawActivity target;

  private View leftLayoutView;

  @UiThread
  public GoldWithdrawActivity_ViewBinding(GoldWithdrawActivity target) {
    // When no root is given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldWithdrawActivity_ViewBinding(final GoldWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // left_layout serves both as the leftIcon field and as the click target, so one lookup covers
    // both.
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = Utils.castView(view, R.id.left_layout, "field 'leftIcon'", AutoLinearLayout.class);
    // Kept so unbind can remove the listener from this view after the activity's fields are
    // nulled.
    leftLayoutView = view;
    // The debouncing listener drops clicks that come too soon after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvStep = Utils.findRequiredViewAsType(source, R.id.step_recyclerView, "field 'rvStep'", RecyclerView.class);
    target.totle = Utils.findRequiredViewAsType(source, R.id.tv_totle, "field 'totle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldWithdrawActivity target = this.target;
    // A second unbind throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.tvTitle = null;
    target.rvStep = null;
    target.totle = null;

    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
  }
}
