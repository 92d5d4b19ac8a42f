/*
 * Wires CustomNeedActivity to its layout for ButterKnife. It assigns each annotated view field and
 * attaches a DebouncingOnClickListener to twelve clickable views, each forwarding to
 * onViewClicked. Every clickable view is also kept in one of the view fields so that unbind can
 * detach its listener. unbind clears the activity's fields and listeners and may run only once per
 * binding.
 */
package com.gardadex.milv.customneed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

public class CustomNeedActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks this binding as cleared.
   */
  private CustomNeedActivity target;

  /**
   * Each of these fields holds one clickable view found in the constructor, so unbind can remove
   * its listener later.
   */
  private View view2131296588;

  private View view2131296612;

  private View view2131296494;

  private View view2131296511;

  private View view2131296566;

  private View view2131296888;

  private View view2131296579;

  private View view2131296615;

  private View view2131296587;

  private View view2131296898;

  private View view2131296620;

  private View view2131296580;

  @UiThread
  public CustomNeedActivity_ViewBinding(CustomNeedActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomNeedActivity_ViewBinding(final CustomNeedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view is not a
    // TextView, naming the field in the message.
    target.mTvCityTo = Utils.findRequiredViewAsType(source, R.id.tv_city_to, "field 'mTvCityTo'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvWhen = Utils.findRequiredViewAsType(source, R.id.tv_when, "field 'mTvWhen'", TextView.class);
    target.mTvAdultNum = Utils.findRequiredViewAsType(source, R.id.tv_adult_num, "field 'mTvAdultNum'", TextView.class);
    target.mTvKidNum = Utils.findRequiredViewAsType(source, R.id.tv_kid_num, "field 'mTvKidNum'", TextView.class);
    // tv_commit is both a field and a click target, so it is looked up once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131296898 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicking, so
    // one tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city_from, "field 'mTvCityFrom' and method 'onViewClicked'");
    target.mTvCityFrom = Utils.castView(view, R.id.tv_city_from, "field 'mTvCityFrom'", TextView.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    // These views are bound only for clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.icon_service, "method 'onViewClicked'");
    view2131296511 = view;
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
    view = Utils.findRequiredView(source, R.id.icon_explain, "method 'onViewClicked'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'onViewClicked'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_destination, "method 'onViewClicked'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_type, "method 'onViewClicked'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_day, "method 'onViewClicked'");
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_when, "method 'onViewClicked'");
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_adult_num, "method 'onViewClicked'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_kid_num, "method 'onViewClicked'");
    view2131296587 = view;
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
    CustomNeedActivity target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the binding no longer holds the activity.
    this.target = null;

    target.mTvCityTo = null;
    target.mTvType = null;
    target.mTvDay = null;
    target.mTvWhen = null;
    target.mTvAdultNum = null;
    target.mTvKidNum = null;
    target.mTvCommit = null;
    target.mTvLocation = null;
    target.mTvCityFrom = null;
    target.mEtRemarks = null;

    // Removing each listener drops that view's reference back to the activity before the view
    // field itself is cleared.
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
  }
}
