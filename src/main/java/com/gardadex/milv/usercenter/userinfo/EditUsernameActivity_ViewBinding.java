/*
 * Butter Knife binding that finds the edit field and the two clickable views in the activity's
 * layout and routes their clicks to onViewClicked. unbind reverses each step and may be called
 * only once.
 */
package com.gardadex.milv.usercenter.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

public class EditUsernameActivity_ViewBinding implements Unbinder {
  private EditUsernameActivity target;

  private View leftLayoutView;
  private View tvKeepView;

  @UiThread
  public EditUsernameActivity_ViewBinding(EditUsernameActivity target) {
    // With no explicit source view, lookups go through the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUsernameActivity_ViewBinding(final EditUsernameActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from the layout, naming the field or method in
    // the message.
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    leftLayoutView = view;
    // A debouncing listener ignores a second click that arrives before the previous one has been
    // processed, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep, "method 'onViewClicked'");
    tvKeepView = view;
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
    EditUsernameActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtContent = null;

    // Clearing the listeners and references drops the views' hold on the activity.
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    tvKeepView.setOnClickListener(null);
    tvKeepView = null;
  }
}
