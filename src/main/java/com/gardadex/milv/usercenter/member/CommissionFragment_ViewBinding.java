/*
 * Connects CommissionFragment to its layout: the constructor looks up each view by id, writes it
 * straight into the fragment's fields and installs click listeners that forward to onViewClicked.
 * unbind reverses this by clearing those fields and detaching the listeners.
 */
package com.gardadex.milv.usercenter.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CommissionFragment's balance, refresh layout, record list and empty view; 提现 and 邀请好友 go to onViewClicked.
 */
public class CommissionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private CommissionFragment target;

  /**
   * Click views are kept only so that unbind can detach their listeners.
   */
  private View tvWithdrawView;
  private View tvInviteView;

  @UiThread
  public CommissionFragment_ViewBinding(final CommissionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.mTvCommissionNum = Utils.findRequiredViewAsType(source, R.id.tv_commission_num, "field 'mTvCommissionNum'", TextView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mRcvCommission = Utils.findRequiredViewAsType(source, R.id.rcv_commission, "field 'mRcvCommission'", RecyclerView.class);
    target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLLEmptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    tvWithdrawView = view;
    // The debouncing listener filters clicks that follow each other too quickly before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClicked'");
    tvInviteView = view;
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
    CommissionFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views once its view is gone.
    target.mTvCommissionNum = null;
    target.mRefreshlayout = null;
    target.mRcvCommission = null;
    target.mLLEmptyView = null;

    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
  }
}
