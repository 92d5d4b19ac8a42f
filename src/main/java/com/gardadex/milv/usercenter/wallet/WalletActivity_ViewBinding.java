/*
 * Connects WalletActivity to its view tree. The constructor fills the three view fields from the
 * given root. It then attaches a debounced click listener to five views, and each one passes the
 * clicked view to onViewClicked, which tells them apart by id. Each clicked view is kept in its
 * own field so unbind can detach it. unbind clears the view fields and all five listeners, and it
 * throws if it runs a second time.
 */
package com.gardadex.milv.usercenter.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * One field per clicked view, matching the views bound in the constructor, so unbind can remove
   * each listener.
   */
  private View view2131296620;

  private View view2131296592;

  private View view2131296599;

  private View view2131296600;

  private View view2131296598;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    // Reused local that holds each clickable view before it is stored in its own field.
    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mRcvMission = Utils.findRequiredViewAsType(source, R.id.rcv_mission, "field 'mRcvMission'", RecyclerView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
    // findRequiredView throws if the id is not in the view tree, so all five clickable views must
    // be present.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 on lets the single handler pick its action from the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_money_history, "method 'onViewClicked'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gonglue and youji views are bound here in the reverse of their order in the click
    // annotation. The order has no effect, because the handler switches on id.
    view = Utils.findRequiredView(source, R.id.layout_publish_gonglue, "method 'onViewClicked'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_publish_youji, "method 'onViewClicked'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_publish_dongtai, "method 'onViewClicked'");
    view2131296598 = view;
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
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.mTvMoney = null;
    target.mRcvMission = null;
    target.mTextView3 = null;

    // Each stored view has its listener removed before the reference is dropped.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
