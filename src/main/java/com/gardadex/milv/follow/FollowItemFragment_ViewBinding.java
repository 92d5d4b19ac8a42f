/*
 * Binds FollowItemFragment's view fields to the views with matching ids under a given root, and
 * clears them again on unbind. The constructor fills every field with
 * Utils.findRequiredViewAsType, which fails when a view is missing or has the wrong type and names
 * the field in its message. unbind works once per binding; a second call throws
 * IllegalStateException because target has already been set to null.
 */
package com.gardadex.milv.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowItemFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; it becomes null after unbind and marks the binding as
   * cleared.
   */
  private FollowItemFragment target;

  @UiThread
  public FollowItemFragment_ViewBinding(FollowItemFragment target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so a layout change of view class must be
    // matched here and in the fragment.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mIconSearch = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'mIconSearch'", ImageView.class);
    target.mIconSearchCondition = Utils.findRequiredViewAsType(source, R.id.icon_search_condition, "field 'mIconSearchCondition'", ImageView.class);
    target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLLEmptyView'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_search_text = Utils.findRequiredViewAsType(source, R.id.ll_search_text, "field 'll_search_text'", LinearLayout.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.ll_search_text2 = Utils.findRequiredViewAsType(source, R.id.ll_search_text2, "field 'll_search_text2'", LinearLayout.class);
    target.tv_day2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tv_day2'", TextView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", LinearLayout.class);
    target.mRvHotDes = Utils.findRequiredViewAsType(source, R.id.rv_hot_des, "field 'mRvHotDes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowItemFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding views after its view hierarchy is gone.
    target.mRecyclerview = null;
    target.mRefreshlayout = null;
    target.mIconSearch = null;
    target.mIconSearchCondition = null;
    target.mLLEmptyView = null;
    target.ll_search = null;
    target.ll_search_text = null;
    target.tv_day = null;
    target.ll_search_text2 = null;
    target.tv_day2 = null;
    target.rootview = null;
    target.mRvHotDes = null;
  }
}
