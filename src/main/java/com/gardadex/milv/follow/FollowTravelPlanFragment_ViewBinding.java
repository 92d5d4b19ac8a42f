/*
 * Binds the fragment's mRecyclerview field to the R.id.recyclerview view found under the given
 * root view, and clears it again on unbind.
 */
package com.gardadex.milv.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

public class FollowTravelPlanFragment_ViewBinding implements Unbinder {
  private FollowTravelPlanFragment target;

  @UiThread
  public FollowTravelPlanFragment_ViewBinding(FollowTravelPlanFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowTravelPlanFragment target = this.target;
    // Nulling target first makes any second unbind call fail with this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
