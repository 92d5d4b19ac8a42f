/*
 * Binds a CustomOrderFragment's list, refresh layout and empty-state fields to views found under a
 * given root view, and clears them again on unbind. The constructor has to run before the fragment
 * uses those fields, and unbind can succeed only once per binding.
 */
package com.gardadex.milv.order.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomOrderFragment_ViewBinding implements Unbinder {
  private CustomOrderFragment target;

  @UiThread
  public CustomOrderFragment_ViewBinding(CustomOrderFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field in the quoted text if the id is absent
    // or the view has a different type.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLLEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomOrderFragment target = this.target;
    // The first unbind nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshlayout = null;
    target.mLLEmptyView = null;
  }
}
