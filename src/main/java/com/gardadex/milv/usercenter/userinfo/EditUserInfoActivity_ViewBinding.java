/*
 * Connects EditUserInfoActivity to its layout. Five views are looked up into the header image,
 * signature, sex, company and username fields. Seven clickable layouts get debouncing listeners
 * that all forward to the single onViewClicked switch, and each listener's view is kept in its own
 * field so unbind can detach it later. The one-argument constructor resolves everything from the
 * window's decor view. unbind runs once, nulling target, then the five view fields, then clearing
 * and dropping each of the seven listener views; a second call throws IllegalStateException.
 */
package com.gardadex.milv.usercenter.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View view2131296441;

  private View view2131297034;

  private View view2131296620;

  private View view2131296468;

  private View view2131296778;

  private View view2131296771;

  private View view2131296377;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent from the layout or the view has a different
    // type. The quoted string names the field in that message, e.g. a missing tv_sex reports field
    // 'mTvSex'.
    target.mIvHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'mIvHeadimg'", ImageView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    // The method label only names onViewClicked in the error raised when exit_layout is missing;
    // dispatch itself happens in the listener below.
    view = Utils.findRequiredView(source, R.id.exit_layout, "method 'onViewClicked'");
    view2131296441 = view;
    // Each click reaches onViewClicked with the clicked view, which switches on its id. A repeat
    // click that arrives before the debounce resets is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username_layout, "method 'onViewClicked'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headimg_layout, "method 'onViewClicked'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_layout, "method 'onViewClicked'");
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "method 'onViewClicked'");
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_layout, "method 'onViewClicked'");
    view2131296377 = view;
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
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadimg = null;
    target.mTvSign = null;
    target.mTvSex = null;
    target.mTvCompany = null;
    target.mTvUsername = null;

    // setOnClickListener(null) removes the forwarding listener, so a click after unbind can no
    // longer call into the released activity.
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
