/*
 * Binds ChatActivity's title text and its WebView from the smtt SDK, and routes taps on the
 * left_layout view to the activity's onViewClicked.
 */
package com.gardadex.milv.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.tencent.smtt.sdk.WebView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * The view is kept so that unbind can remove the click listener from that same view.
   */
  private View view2131296620;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap calls
    // onViewClicked only once.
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
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mWebview = null;

    // The listener is removed before the reference is dropped, so the view no longer reaches the
    // activity.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
  }
}
