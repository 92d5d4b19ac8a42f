/*
 * Binds CustomDetailActivity's views by id into its fields. Taps on the comment link, the plan
 * link and the back layout all go to its single onViewClicked(View), which tells them apart by
 * view id. unbind clears every field and detaches those three listeners, and it may run only once.
 */
package com.gardadex.milv.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.gardadex.milv.view.IconFontView;
import com.zhy.autolayout.AutoLinearLayout;

public class CustomDetailActivity_ViewBinding implements Unbinder {
  private CustomDetailActivity target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131296879;

  private View view2131296883;

  private View view2131296620;

  @UiThread
  public CustomDetailActivity_ViewBinding(CustomDetailActivity target) {
    // Without an explicit root, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDetailActivity_ViewBinding(final CustomDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw with a message naming the
    // field.
    target.mIvHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'mIvHeadimg'", ImageView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", TextView.class);
    target.mTvMarkPeople = Utils.findRequiredViewAsType(source, R.id.tv_mark_people, "field 'mTvMarkPeople'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIconService = Utils.findRequiredViewAsType(source, R.id.icon_service, "field 'mIconService'", TextView.class);
    target.mTvFindCustom = Utils.findRequiredViewAsType(source, R.id.tv_find_custom, "field 'mTvFindCustom'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_check_all_comment, "field 'mTvCheckAllComment' and method 'onViewClicked'");
    target.mTvCheckAllComment = Utils.castView(view, R.id.tv_check_all_comment, "field 'mTvCheckAllComment'", TextView.class);
    view2131296879 = view;
    // Passes the tapped view through so onViewClicked can switch on its id; the debouncing
    // listener drops a fast repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all_plan, "field 'mTvCheckAllPlan' and method 'onViewClicked'");
    target.mTvCheckAllPlan = Utils.castView(view, R.id.tv_check_all_plan, "field 'mTvCheckAllPlan'", TextView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'mLeftIcon'", IconFontView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'mLeftLayout' and method 'onViewClicked'");
    // Cast to the auto-layout container type declared on the field.
    target.mLeftLayout = Utils.castView(view, R.id.left_layout, "field 'mLeftLayout'", AutoLinearLayout.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All lookups run inside the constructor, so a failure on any of them leaves the activity only
    // partly bound.
    target.mTvNoPlan = Utils.findRequiredViewAsType(source, R.id.tv_no_plan, "field 'mTvNoPlan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDetailActivity target = this.target;
    // A second unbind fails here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that the check above catches any later call.
    this.target = null;

    target.mIvHeadimg = null;
    target.mTvCity = null;
    target.mTvDesc = null;
    target.mTvMark = null;
    target.mTvMarkPeople = null;
    target.mRecyclerview = null;
    target.mTvName = null;
    target.mIconService = null;
    target.mTvFindCustom = null;
    target.mTvCheckAllComment = null;
    target.mTvCheckAllPlan = null;
    target.mLeftIcon = null;
    target.mLeftLayout = null;
    target.mTvNoPlan = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the activity.
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
  }
}
