/*
 * Binds RefundActivity's annotated fields to views in its layout and routes clicks on three views
 * to onViewClicked. The constructor looks up each id under the source view, stores the result in
 * the activity's field, and keeps the three clickable views here so that unbind can detach their
 * listeners. unbind reverses all of this: it nulls every field and listener, and it can succeed
 * only once per binding.
 */
package com.gardadex.milv.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RefundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RefundActivity target;

  /**
   * Kept only so unbind can remove the click listener from these views.
   */
  private View refundWayView;
  private View leftLayoutView;
  private View refundView;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // With no explicit root, lookups run against the activity window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent under source or the view has the wrong
    // type. The quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'mEdtMoney'", EditText.class);
    target.mTvRefundWay = Utils.findRequiredViewAsType(source, R.id.tv_refund_way, "field 'mTvRefundWay'", TextView.class);
    // This view is both a bound field and a click target. It is fetched once as a plain View, cast
    // for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.layout_refund_way, "field 'mLayoutRefundWay' and method 'onViewClicked'");
    target.mLayoutRefundWay = Utils.castView(view, R.id.layout_refund_way, "field 'mLayoutRefundWay'", AutoLinearLayout.class);
    refundWayView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so a fast double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtAlipay = Utils.findRequiredViewAsType(source, R.id.edt_alipay, "field 'mEdtAlipay'", EditText.class);
    target.mLayoutAlipay = Utils.findRequiredViewAsType(source, R.id.layout_alipay, "field 'mLayoutAlipay'", AutoLinearLayout.class);
    target.mEdtBank = Utils.findRequiredViewAsType(source, R.id.edt_bank, "field 'mEdtBank'", EditText.class);
    target.mEdtBankAccount = Utils.findRequiredViewAsType(source, R.id.edt_bank_account, "field 'mEdtBankAccount'", EditText.class);
    target.mEdtBankPeopleName = Utils.findRequiredViewAsType(source, R.id.edt_bank_people_name, "field 'mEdtBankPeopleName'", EditText.class);
    target.mLayoutBank = Utils.findRequiredViewAsType(source, R.id.layout_bank, "field 'mLayoutBank'", AutoLinearLayout.class);
    target.mEdtWechat = Utils.findRequiredViewAsType(source, R.id.edt_wechat, "field 'mEdtWechat'", EditText.class);
    target.mLayoutWechat = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'mLayoutWechat'", AutoLinearLayout.class);
    target.mEdtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'mEdtReason'", EditText.class);
    // left_layout has no field in the activity, only a click handler, so only this binding keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "method 'onViewClicked'");
    refundView = view;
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
    RefundActivity target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEdtMoney = null;
    target.mTvRefundWay = null;
    target.mLayoutRefundWay = null;
    target.mEdtAlipay = null;
    target.mLayoutAlipay = null;
    target.mEdtBank = null;
    target.mEdtBankAccount = null;
    target.mEdtBankPeopleName = null;
    target.mLayoutBank = null;
    target.mEdtWechat = null;
    target.mLayoutWechat = null;
    target.mEdtReason = null;

    // Removing the listeners drops their references to the activity, so the views stop holding it.
    refundWayView.setOnClickListener(null);
    refundWayView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    refundView.setOnClickListener(null);
    refundView = null;
  }
}
