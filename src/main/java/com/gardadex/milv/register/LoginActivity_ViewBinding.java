/*
 * Connects LoginActivity's layout to its annotated fields and click handler. The constructor looks
 * up each required view by id and casts it into the matching field. For the seven clickable ids it
 * attaches a debouncing listener that forwards to onViewClicked. Each clickable view is kept in
 * its own field so unbind can detach its listener. unbind clears every field and may run only
 * once.
 */
package com.gardadex.milv.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private LoginActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131296341;

  private View view2131296931;

  private View view2131296601;

  private View view2131296614;

  private View view2131296603;

  private View view2131296620;

  private View view2131296533;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the given description, if the id is missing from the
    // layout or the view has another type.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtPassWord = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassWord'", EditText.class);
    target.mCbRememberPsw = Utils.findRequiredViewAsType(source, R.id.cb_remember_psw, "field 'mCbRememberPsw'", CheckBox.class);
    // A view that is both a field and a click target is looked up once, cast into its field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'mTvForgetPsw' and method 'onViewClicked'");
    target.mTvForgetPsw = Utils.castView(view, R.id.tv_forget_psw, "field 'mTvForgetPsw'", TextView.class);
    view2131296931 = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvImgCode = Utils.findRequiredViewAsType(source, R.id.iv_img_code, "field 'mIvImgCode'", ImageView.class);
    target.mEdtImgCode = Utils.findRequiredViewAsType(source, R.id.edt_img_code, "field 'mEdtImgCode'", EditText.class);
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'mCodeLayout'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_qq, "field 'mLayoutQQ' and method 'onViewClicked'");
    target.mLayoutQQ = Utils.castView(view, R.id.layout_qq, "field 'mLayoutQQ'", AutoFrameLayout.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // code_line is bound as a plain View with no listener.
    target.code_line = Utils.findRequiredView(source, R.id.code_line, "field 'code_line'");
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'mLeftLayout' and method 'onViewClicked'");
    target.mLeftLayout = Utils.castView(view, R.id.left_layout, "field 'mLeftLayout'", AutoLinearLayout.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_wechat, layout_register and img_code_layout only get listeners; no activity field
    // holds them.
    view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'onViewClicked'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_register, "method 'onViewClicked'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_code_layout, "method 'onViewClicked'");
    view2131296533 = view;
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
    LoginActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding its views.
    target.mEdtPhone = null;
    target.mEdtPassWord = null;
    target.mCbRememberPsw = null;
    target.mTvForgetPsw = null;
    target.mBtnLogin = null;
    target.mIvImgCode = null;
    target.mEdtImgCode = null;
    target.mCodeLayout = null;
    target.mLayoutQQ = null;
    target.code_line = null;
    target.mLeftLayout = null;

    // Detaches each listener so the views no longer call into the activity, then drops the
    // reference.
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
