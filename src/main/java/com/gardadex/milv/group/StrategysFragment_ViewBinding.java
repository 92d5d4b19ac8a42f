/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id under the given root view and
 * assigns them to the fragment's fields. unbind nulls both fields and clears target, so a second
 * unbind call throws IllegalStateException. There is no listener to remove and no constructor that
 * takes the fragment alone, so the caller must always supply the root view.
 */
package com.gardadex.milv.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StrategysFragment_ViewBinding implements Unbinder {
  private StrategysFragment target;

  @UiThread
  public StrategysFragment_ViewBinding(StrategysFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrategysFragment target = this.target;
    // A null target means unbind already ran on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshlayout = null;
  }
}
