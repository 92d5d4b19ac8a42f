/*
 * Binds FollowFragment's tab layout and view pager from its root view, and sends clicks on the
 * search icon to onViewClicked through a debouncing listener. The search icon has no field in the
 * fragment, so its view is kept here for unbind to detach. unbind clears the fragment's fields and
 * the listener, and throws if the binding was already cleared.
 */
package com.gardadex.milv.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  private View iconSearchView;

  @UiThread
  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.icon_search, "method 'onViewClicked'");
    iconSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;

    iconSearchView.setOnClickListener(null);
    iconSearchView = null;
  }
}
