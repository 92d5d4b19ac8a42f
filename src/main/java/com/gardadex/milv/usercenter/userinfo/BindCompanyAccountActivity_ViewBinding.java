/*
 * Wires BindCompanyAccountActivity to its layout. The editText view is looked up into mEditText,
 * and left_layout and tv_commit get debouncing click listeners that both forward to onViewClicked.
 * The one-argument constructor uses the window's decor view as the lookup root. unbind reverses
 * this once, clearing the field and both listeners; a second call throws IllegalStateException.
 */
package com.gardadex.milv.usercenter.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.maning.pswedittextlibrary.MNPasswordEditText;

public class BindCompanyAccountActivity_ViewBinding implements Unbinder {
  private BindCompanyAccountActivity target;

  private View view2131296620;

  private View view2131296898;

  @UiThread
  public BindCompanyAccountActivity_ViewBinding(BindCompanyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCompanyAccountActivity_ViewBinding(final BindCompanyAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not an MNPasswordEditText,
    // and the quoted text names the field in that error.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", MNPasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131296898 = view;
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
    BindCompanyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
  }
}
