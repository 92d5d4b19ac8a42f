/*
 * Binds MainMemberActivity's tab layout and view pager and routes clicks on left_layout to
 * onViewClicked. unbind nulls both fields and removes that listener.
 */
package com.gardadex.milv.usercenter.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

public class MainMemberActivity_ViewBinding implements Unbinder {
  private MainMemberActivity target;

  private View leftLayoutView;

  @UiThread
  public MainMemberActivity_ViewBinding(MainMemberActivity target) {
    // When no root is given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainMemberActivity_ViewBinding(final MainMemberActivity target, View source) {
    this.target = target;

    View view;
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // left_layout has no field of its own; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    // Held so that unbind can detach the listener.
    leftLayoutView = view;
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
    MainMemberActivity target = this.target;
    // Calling unbind twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;

    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
  }
}
