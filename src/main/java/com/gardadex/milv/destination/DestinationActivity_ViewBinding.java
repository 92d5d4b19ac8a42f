/*
 * Connects DestinationActivity's tab layout and pager fields to the views found by id under a
 * source view. Clicks on the back layout and the search icon go to onViewClicked through
 * debouncing listeners. Both clickable views are kept so that unbind can detach their listeners.
 * unbind clears everything and throws if it is called twice.
 */
package com.gardadex.milv.destination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

public class DestinationActivity_ViewBinding implements Unbinder {
  private DestinationActivity target;

  private View view2131296620;

  private View view2131296509;

  @UiThread
  public DestinationActivity_ViewBinding(DestinationActivity target) {
    // With no source given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestinationActivity_ViewBinding(final DestinationActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised if the view is missing or has the wrong
    // type.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    // The debouncing listener ignores a click that comes right after another one.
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
    DestinationActivity target = this.target;
    // target is nulled first, so a repeated unbind finds null and throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;

    // The click listeners are removed so the kept views no longer reference the activity.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
  }
}
