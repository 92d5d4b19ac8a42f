/*
 * Connects StrategysCommentActivity to its layout. It fills the recycler view, refresh layout,
 * comment input and edit layout fields, and sends clicks on the back layout and the commit button
 * to onViewClicked through debounced listeners. It keeps both clickable views so unbind can detach
 * their listeners. unbind clears every field it set along with both listeners, and throws if
 * called a second time.
 */
package com.gardadex.milv.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class StrategysCommentActivity_ViewBinding implements Unbinder {
  private StrategysCommentActivity target;

  private View leftLayout;
  private View tvCommit;

  @UiThread
  public StrategysCommentActivity_ViewBinding(StrategysCommentActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrategysCommentActivity_ViewBinding(final StrategysCommentActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of the wrong class fails with a
    // message naming the field.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'mEditLayout'", AutoLinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    leftLayout = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // which limits rapid taps on the commit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommit = view;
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
    StrategysCommentActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshlayout = null;
    target.mEdtContent = null;
    target.mEditLayout = null;

    // Detaching the listeners stops the views from calling onViewClicked on an activity whose
    // fields are now null.
    leftLayout.setOnClickListener(null);
    leftLayout = null;
    tvCommit.setOnClickListener(null);
    tvCommit = null;
  }
}
