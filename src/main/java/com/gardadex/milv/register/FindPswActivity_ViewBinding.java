/*
 * Connects FindPswActivity's fields and its click handler to the layout. The constructor looks up
 * each required view by id, assigns it to the matching field, and gives the send-code label and
 * submit button debouncing listeners that both forward to onViewClicked. unbind reverses this by
 * nulling every field and detaching both listeners, and it can run only once per binding.
 */
package com.gardadex.milv.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.gardadex.milv.view.TopBar;

public class FindPswActivity_ViewBinding implements Unbinder {
  private FindPswActivity target;

  private View view2131296992;

  private View view2131296342;

  @UiThread
  public FindPswActivity_ViewBinding(FindPswActivity target) {
    // Without an explicit root, views are searched for from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPswActivity_ViewBinding(final FindPswActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mEdtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'mEdtRegisterPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mEdtPsw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'mEdtPsw'", EditText.class);
    target.mEdtRepsw = Utils.findRequiredViewAsType(source, R.id.edt_repsw, "field 'mEdtRepsw'", EditText.class);
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    // The view is kept so that unbind can remove its listener later.
    view2131296992 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", TextView.class);
    view2131296342 = view;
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
    FindPswActivity target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mEdtRegisterPhone = null;
    target.mEdtCode = null;
    target.mEdtPsw = null;
    target.mEdtRepsw = null;
    target.mTvSendCode = null;
    target.mBtnRegister = null;

    // Detaching the listeners drops the views' references to the anonymous listeners that hold the
    // activity.
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
