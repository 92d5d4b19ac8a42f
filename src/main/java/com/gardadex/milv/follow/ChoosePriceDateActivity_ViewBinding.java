/*
 * Connects ChoosePriceDateActivity's fields and click handling to its layout. The constructor
 * looks up the pager, four count and price labels and the commit button. It then attaches a
 * debouncing listener to eight views, and each listener forwards to onViewClicked, whose switch on
 * the view id picks the action. Each clickable view is kept in its own field so unbind can detach
 * its listener later. unbind clears every bound field and may run only once per binding.
 */
package com.gardadex.milv.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

public class ChoosePriceDateActivity_ViewBinding implements Unbinder {
  private ChoosePriceDateActivity target;

  private View view2131296898;

  private View view2131296620;

  private View view2131296500;

  private View view2131296508;

  private View view2131296487;

  private View view2131296486;

  private View view2131296499;

  private View view2131296498;

  @UiThread
  public ChoosePriceDateActivity_ViewBinding(ChoosePriceDateActivity target) {
    // Using the window's decor view as the source means the lookups search the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePriceDateActivity_ViewBinding(final ChoosePriceDateActivity target, View source) {
    this.target = target;

    View view;
    // These required lookups fail straight away if the layout lacks the id or the view has the
    // wrong type, so the layout and the fields must stay in step.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTvAdultNum = Utils.findRequiredViewAsType(source, R.id.tv_adult_num, "field 'mTvAdultNum'", TextView.class);
    target.mTvKidNum = Utils.findRequiredViewAsType(source, R.id.tv_kid_num, "field 'mTvKidNum'", TextView.class);
    target.mTvAdultPrice = Utils.findRequiredViewAsType(source, R.id.tv_adult_price, "field 'mTvAdultPrice'", TextView.class);
    target.mTvKidPrice = Utils.findRequiredViewAsType(source, R.id.tv_kid_price, "field 'mTvKidPrice'", TextView.class);
    // The commit view is both a field and a click target, so it is found once, cast for the field,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131296898 = view;
    // The Butterknife DebouncingOnClickListener drops a click that comes in while an earlier one
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining seven views only receive click handling; no activity field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_left, "method 'onViewClicked'");
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_right, "method 'onViewClicked'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_adult_less, "method 'onViewClicked'");
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_adult_add, "method 'onViewClicked'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_kid_less, "method 'onViewClicked'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_kid_add, "method 'onViewClicked'");
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and cleared first, so a second unbind call finds null and
    // throws instead of clearing twice.
    ChoosePriceDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mTvAdultNum = null;
    target.mTvKidNum = null;
    target.mTvAdultPrice = null;
    target.mTvKidPrice = null;
    target.mTvCommit = null;

    // Each listener is removed before its reference is dropped, so later clicks no longer reach
    // onViewClicked on the unbound activity.
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
  }
}
