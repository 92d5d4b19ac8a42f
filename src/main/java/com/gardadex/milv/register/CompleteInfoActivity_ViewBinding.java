/*
 * Binds CompleteInfoActivity's annotated fields to views in its layout and sends clicks on four
 * views to onViewClicked. The constructor resolves each id under the source view, writes it into
 * the activity, and keeps the clickable views so their listeners can be removed later. unbind
 * nulls every bound field, detaches the listeners, and refuses to run twice.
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

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null. A later unbind sees null and throws.
   */
  private CompleteInfoActivity target;

  /**
   * The four click targets, held only so unbind can clear their listeners.
   */
  private View sendCodeView;
  private View cityView;
  private View registerView;
  private View leftLayoutView;

  @UiThread
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    // The window's decor view is used as the root, so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw at once if an id is missing or its view has an unexpected type. The
    // quoted description identifies the field in that message.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'mEdtRegisterPhone'", EditText.class);
    // The send-code view is both a field and a click target. When setClickCheckCodeStatus makes
    // this same view unclickable, the listener attached here stops receiving clicks.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    sendCodeView = view;
    // Debouncing drops clicks until the main thread has run the posted re-enable, so a double tap
    // does not request two codes.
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
    cityView = view;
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
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'mEdtInviteCode'", EditText.class);
    // The back area has only a click handler and no activity field, so this binding holds its only
    // reference.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    leftLayoutView = view;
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
    CompleteInfoActivity target = this.target;
    // Fails fast on a repeated unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mEdtInviteCode = null;

    // Clearing each listener breaks the path from these views back to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
  }
}
