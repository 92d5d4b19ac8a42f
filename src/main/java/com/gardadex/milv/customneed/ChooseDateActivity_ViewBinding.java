/*
 * Looks up each required view by id in source, stores the two text views and the grid in the
 * activity's fields, and attaches a debounced click listener to each of the four controls. unbind
 * reverses this: it clears target first, nulls the activity's fields and removes the listeners, so
 * the activity no longer holds the views and the views no longer hold the activity.
 */
package com.gardadex.milv.customneed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

/**
 * Binds ChooseDateActivity's month label, picked-range label and day grid; back, the month arrows and 确定 go to onViewClicked.
 */
public class ChooseDateActivity_ViewBinding implements Unbinder {
  private ChooseDateActivity target;

  /**
   * Click views are kept only so that unbind can detach their listeners.
   */
  private View leftLayoutView;
  private View iconLeftView;
  private View iconRightView;
  private View tvCommitView;

  @UiThread
  public ChooseDateActivity_ViewBinding(ChooseDateActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDateActivity_ViewBinding(final ChooseDateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field from the description string, so a layout mismatch fails at bind time rather than
    // later.
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvWhen = Utils.findRequiredViewAsType(source, R.id.tv_when, "field 'mTvWhen'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    leftLayoutView = view;
    // The debounced listener drops a click that comes before the main thread has reset it after
    // the previous one, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_left, "method 'onViewClicked'");
    iconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_right, "method 'onViewClicked'");
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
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
    ChooseDateActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field, so a repeated call is caught by the check above.
    this.target = null;

    target.mTvMonth = null;
    target.mTvWhen = null;
    target.mRecyclerview = null;

    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
