/*
 * Binds EditSignActivity to its layout. edt_content and tv_sign_text_num are looked up into
 * mEdtContent and mTvSignNum, and left_layout and tv_keep get debouncing click listeners that
 * forward to onViewClicked. The one-argument constructor looks views up from the window's decor
 * view. unbind can run once: it nulls both fields and both listeners, and a second call throws
 * IllegalStateException.
 */
package com.gardadex.milv.usercenter.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

public class EditSignActivity_ViewBinding implements Unbinder {
  private EditSignActivity target;

  private View view2131296620;

  private View view2131296943;

  @UiThread
  public EditSignActivity_ViewBinding(EditSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSignActivity_ViewBinding(final EditSignActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mTvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_text_num, "field 'mTvSignNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep, "method 'onViewClicked'");
    view2131296943 = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap on tv_keep produces
    // one onViewClicked call rather than two commits.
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
    EditSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target right after the check is what makes any later unbind call reach the exception
    // above.
    this.target = null;

    target.mEdtContent = null;
    target.mTvSignNum = null;

    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
  }
}
