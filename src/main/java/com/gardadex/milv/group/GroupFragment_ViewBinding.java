/*
 * Wires GroupFragment's views from a source view hierarchy. The constructor looks up the tab
 * layout, the pager, the publish icon and the publish container by ID and stores them in the
 * fragment's fields. It then attaches debouncing click listeners to six views, and every one of
 * them forwards to the same onViewClicked method. Each clicked view is also kept in a private
 * field so that unbind can later detach its listener. Calls must run in the order construct, then
 * unbind once; a second unbind throws because the target reference has been cleared.
 */
package com.gardadex.milv.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.zhy.autolayout.AutoFrameLayout;

public class GroupFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null state is how a repeated unbind is detected.
   */
  private GroupFragment target;

  /**
   * Each of these six View fields holds a view that got a click listener, only so unbind can
   * remove that listener later.
   */
  private View view2131296505;

  private View view2131296597;

  private View view2131296599;

  private View view2131296600;

  private View view2131296598;

  private View view2131296509;

  @UiThread
  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each lookup that also needs a listener, before the view is
    // cached and wired.
    View view;
    // findRequiredViewAsType throws if the ID is absent or the view has the wrong type, and the
    // quoted text names the field in the error message.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.icon_publish, "field 'mIconPublish' and method 'onViewClicked'");
    target.mIconPublish = Utils.castView(view, R.id.icon_publish, "field 'mIconPublish'", ImageView.class);
    view2131296505 = view;
    // Every listener calls the single onViewClicked, which has to tell the six sources apart by
    // the passed view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_publish, "field 'mLayoutPublish' and method 'onViewClicked'");
    target.mLayoutPublish = Utils.castView(view, R.id.layout_publish, "field 'mLayoutPublish'", AutoFrameLayout.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two publish type rows, the dongtai row and the search icon get only a listener and no
    // fragment field.
    view = Utils.findRequiredView(source, R.id.layout_publish_gonglue, "method 'onViewClicked'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_publish_youji, "method 'onViewClicked'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_publish_dongtai, "method 'onViewClicked'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_search, "method 'onViewClicked'");
    view2131296509 = view;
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
    // Copying target to a local and nulling the field first makes any later unbind fail fast
    // instead of touching a released fragment.
    GroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;
    target.mIconPublish = null;
    target.mLayoutPublish = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment, from views that
    // may outlive it.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
  }
}
