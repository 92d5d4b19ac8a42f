/*
 * Connects PublishGonglueActivity to its layout: it finds the RecyclerView and sends clicks on the
 * back, keep and finish views to onViewClicked, then undoes all of this in unbind.
 */
package com.gardadex.milv.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

public class PublishGonglueActivity_ViewBinding implements Unbinder {
  private PublishGonglueActivity target;

  private View view2131296620;

  private View view2131296929;

  private View view2131296943;

  @UiThread
  public PublishGonglueActivity_ViewBinding(PublishGonglueActivity target) {
    // The window's decor view is the root used for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishGonglueActivity_ViewBinding(final PublishGonglueActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, and the quoted name appears
    // in that error.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep, "method 'onViewClicked'");
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view2131296929 = view;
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
    PublishGonglueActivity target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
  }
}
