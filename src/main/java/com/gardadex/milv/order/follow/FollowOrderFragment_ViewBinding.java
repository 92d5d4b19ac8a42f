/*
 * Binds the order list fragment's recycler view, refresh layout and empty-state layout from its
 * root view. Each lookup throws IllegalStateException if the id is missing or the view is of the
 * wrong class. unbind clears those three fields and may be called once; a second call throws
 * because target is already null.
 */
package com.gardadex.milv.order.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowOrderFragment_ViewBinding implements Unbinder {
  private FollowOrderFragment target;

  @UiThread
  public FollowOrderFragment_ViewBinding(FollowOrderFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLLEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshlayout = null;
    target.mLLEmptyView = null;
  }
}
