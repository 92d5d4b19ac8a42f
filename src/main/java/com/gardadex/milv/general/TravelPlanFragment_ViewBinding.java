/*
 * Butterknife binder for TravelPlanFragment. The constructor finds the recyclerview view in the
 * source and assigns it to mRecyclerview. unbind clears that field and the target, so calling it
 * twice throws IllegalStateException.
 */
package com.gardadex.milv.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

public class TravelPlanFragment_ViewBinding implements Unbinder {
  private TravelPlanFragment target;

  @UiThread
  public TravelPlanFragment_ViewBinding(TravelPlanFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks a recyclerview id or that view is not a RecyclerView.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
