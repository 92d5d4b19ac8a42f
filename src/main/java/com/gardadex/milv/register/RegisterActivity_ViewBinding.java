/*
 * Connects a RegisterActivity to its layout. The constructor finds each view by id, casts it into
 * the matching activity field, and gives each of the five clickable views a debouncing listener
 * that forwards to onViewClicked. The clickable views are also kept in this object's own fields so
 * unbind can detach their listeners later. The required lookups throw if an id is missing from the
 * searched hierarchy, so the layout must already be inflated.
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
import com.zhy.autolayout.AutoLinearLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view, and the same goes for the
   * four fields below.
   */
  private View view2131296342;

  private View view2131296992;

  private View view2131296571;

  private View view2131296871;

  private View view2131296620;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole window's decor view, so the activity's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View so the same object can be cast
    // into its field and given a listener.
    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'mEdtRegisterPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    view2131296992 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap on
    // send-code or register reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_city, "field 'mLayoutCity' and method 'onViewClicked'");
    target.mLayoutCity = Utils.castView(view, R.id.layout_city, "field 'mLayoutCity'", AutoLinearLayout.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtPsw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'mEdtPsw'", EditText.class);
    target.mEdtRepsw = Utils.findRequiredViewAsType(source, R.id.edt_repsw, "field 'mEdtRepsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", TextView.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'mEdtInviteCode'", EditText.class);
    // left_layout has no field in the activity, only the click method, so it is found but never
    // cast.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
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
    RegisterActivity target = this.target;
    // A second call fails here rather than silently clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these activity fields finds null.
    target.mTopbar = null;
    target.mEdtName = null;
    target.mEdtRegisterPhone = null;
    target.mTvSendCode = null;
    target.mEdtCode = null;
    target.mTvCity = null;
    target.mLayoutCity = null;
    target.mEdtPsw = null;
    target.mEdtRepsw = null;
    target.mBtnRegister = null;
    target.mTvAgreement = null;
    target.mEdtInviteCode = null;

    // Removing the listeners drops the anonymous classes' references to the target from these
    // views.
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
  }
}
