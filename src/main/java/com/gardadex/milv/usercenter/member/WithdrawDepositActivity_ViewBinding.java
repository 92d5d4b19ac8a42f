/*
 * Connects WithdrawDepositActivity to its layout: the constructor finds each view by id, stores it
 * in the activity's fields and sets click listeners that forward to onViewClicked. unbind clears
 * those fields and removes the listeners.
 */
package com.gardadex.milv.usercenter.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

/**
 * Binds WithdrawDepositActivity's balance, card list and amount field; 添加银行卡 and 提现 go to onViewClicked.
 */
public class WithdrawDepositActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value afterwards marks the bindings as cleared.
   */
  private WithdrawDepositActivity target;

  /**
   * Click views are kept only so that unbind can detach their listeners.
   */
  private View tvAddCardView;
  private View tvCommitView;

  @UiThread
  public WithdrawDepositActivity_ViewBinding(WithdrawDepositActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDepositActivity_ViewBinding(final WithdrawDepositActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mRcvBank = Utils.findRequiredViewAsType(source, R.id.rcv_bank, "field 'mRcvBank'", RecyclerView.class);
    target.mEdtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'mEdtAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_card, "method 'onViewClicked'");
    tvAddCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
    // This uses the same debouncing listener, which filters clicks that follow each other too
    // quickly.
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
    WithdrawDepositActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity holds no views after this.
    target.mTvBalance = null;
    target.mRcvBank = null;
    target.mEdtAmount = null;

    tvAddCardView.setOnClickListener(null);
    tvAddCardView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
