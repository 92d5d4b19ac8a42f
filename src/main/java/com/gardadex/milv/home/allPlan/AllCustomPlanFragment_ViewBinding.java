/*
 * Binds the fragment's view fields to views in its inflated layout and clears them again. The
 * constructor looks up each view by id under the given root and assigns it to the matching
 * fragment field. unbind sets all of those fields to null and drops the fragment reference.
 */
package com.gardadex.milv.home.allPlan;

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

public class AllCustomPlanFragment_ViewBinding implements Unbinder {
  private AllCustomPlanFragment target;

  @UiThread
  public AllCustomPlanFragment_ViewBinding(AllCustomPlanFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from the layout or the view
    // has another type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_all_plan, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLLEmptyView'", LinearLayout.class);
    target.mSelectLeft = Utils.findRequiredViewAsType(source, R.id.left, "field 'mSelectLeft'", TextView.class);
    target.mSelectRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'mSelectRight'", TextView.class);
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'layoutLeft'", LinearLayout.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'layoutRight'", LinearLayout.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    // mBottomLine is a plain View, so the lookup needs no type check.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCustomPlanFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshlayout = null;
    target.mLLEmptyView = null;
    target.mSelectLeft = null;
    target.mSelectRight = null;
    target.layoutLeft = null;
    target.layoutRight = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mBottomLine = null;
  }
}
