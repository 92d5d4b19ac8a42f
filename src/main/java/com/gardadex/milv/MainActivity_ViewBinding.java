/*
 * Connects MainActivity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id, stores it in the matching field and hooks the five tab views to
 * onViewClicked, and unbind undoes all of it. Lookups use the required variants, which throw when
 * a view with that id is absent or has the wrong type, so the layout must contain every id listed
 * here. The private view fields keep the clickable views so unbind can clear their listeners after
 * the activity's fields are nulled.
 */
package com.gardadex.milv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private MainActivity target;

  /**
   * Views kept only so unbind can remove their click listeners, one field per clickable tab view.
   */
  private View view2131296474;

  private View view2131296460;

  private View view2131296388;

  private View view2131296466;

  private View view2131297033;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With only the activity given, the whole window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", AutoFrameLayout.class);
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'mText1'", TextView.class);
    // The same view serves as both field and click source, so it is found once, cast, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.home_layout, "field 'mHomeLayout' and method 'onViewClicked'");
    target.mHomeLayout = Utils.castView(view, R.id.home_layout, "field 'mHomeLayout'", AutoRelativeLayout.class);
    view2131296474 = view;
    // Debouncing drops further clicks until the main thread re-enables them after the first, so a
    // quick double tap on a tab reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'mText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_layout, "field 'mFollowLayout' and method 'onViewClicked'");
    target.mFollowLayout = Utils.castView(view, R.id.follow_layout, "field 'mFollowLayout'", AutoRelativeLayout.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutCustom = Utils.findRequiredViewAsType(source, R.id.layout_custom, "field 'mLayoutCustom'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.custom_layout, "field 'mCustomLayout' and method 'onViewClicked'");
    target.mCustomLayout = Utils.castView(view, R.id.custom_layout, "field 'mCustomLayout'", AutoRelativeLayout.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'mText3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_layout, "field 'mGroupLayout' and method 'onViewClicked'");
    target.mGroupLayout = Utils.castView(view, R.id.group_layout, "field 'mGroupLayout'", AutoRelativeLayout.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mText4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'mText4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_layout, "field 'mUserLayout' and method 'onViewClicked'");
    target.mUserLayout = Utils.castView(view, R.id.user_layout, "field 'mUserLayout'", AutoRelativeLayout.class);
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.mContainer = null;
    target.mText1 = null;
    target.mHomeLayout = null;
    target.mText2 = null;
    target.mFollowLayout = null;
    target.mLayoutCustom = null;
    target.mCustomLayout = null;
    target.mText3 = null;
    target.mGroupLayout = null;
    target.mText4 = null;
    target.mUserLayout = null;

    // The listeners are removed too, because each one holds the activity.
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
  }
}
