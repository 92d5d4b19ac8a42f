/*
 * Connects PublishTextActivity to its layout. It looks up the rich editor into mEditor and sends
 * clicks on the back layout and the keep button to onViewClicked through debounced listeners.
 * unbind clears the editor field and both listeners, and works only once.
 */
package com.gardadex.milv.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

import jp.wasabeef.richeditor.RichEditor;

public class PublishTextActivity_ViewBinding implements Unbinder {
  private PublishTextActivity target;

  private View leftLayout;
  private View tvKeep;

  @UiThread
  public PublishTextActivity_ViewBinding(PublishTextActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTextActivity_ViewBinding(final PublishTextActivity target, View source) {
    this.target = target;

    // A required, typed lookup: a missing view or a view of the wrong class fails with a message
    // naming mEditor.
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEditor'", RichEditor.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    leftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep, "method 'onViewClicked'");
    tvKeep = view;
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
    PublishTextActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditor = null;

    leftLayout.setOnClickListener(null);
    leftLayout = null;
    tvKeep.setOnClickListener(null);
    tvKeep = null;
  }
}
