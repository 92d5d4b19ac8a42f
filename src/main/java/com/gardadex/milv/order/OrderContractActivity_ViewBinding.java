/*
 * Binds OrderContractActivity's web view and title fields from a root view and routes clicks on
 * the left layout to its onViewClicked handler; unbind undoes all of it. Construction must come
 * before unbind, and unbind may run only once.
 */
package com.gardadex.milv.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.tencent.smtt.sdk.WebView;

public class OrderContractActivity_ViewBinding implements Unbinder {
  private OrderContractActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View view2131296620;

  @UiThread
  public OrderContractActivity_ViewBinding(OrderContractActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderContractActivity_ViewBinding(final OrderContractActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at bind time, with the field named in the message.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderContractActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mTvTitle = null;

    // Removing the listener stops the view from holding a reference to the activity.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
  }
}
