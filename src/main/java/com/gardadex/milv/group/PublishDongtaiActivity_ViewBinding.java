/*
 * Binds PublishDongtaiActivity's location label, content input, photo grid, location row and
 * toggle by ID. Clicks from the location row, the back area and the finish button are routed to
 * onViewClicked. The three clicked views are cached in fields so unbind can strip their listeners,
 * and unbind also clears the activity's fields. It may run only once, because a second call
 * throws.
 */
package com.gardadex.milv.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.gardadex.milv.view.MyGridView;
import com.zhy.autolayout.AutoLinearLayout;

public class PublishDongtaiActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private PublishDongtaiActivity target;

  private View view2131296588;

  private View view2131296620;

  private View view2131296929;

  @UiThread
  public PublishDongtaiActivity_ViewBinding(PublishDongtaiActivity target) {
    // Uses the window's decor view as the root, so every ID is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDongtaiActivity_ViewBinding(final PublishDongtaiActivity target, View source) {
    this.target = target;

    View view;
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
    // The location row is both a bound field and a click source, so it is found once, cast, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.layout_location, "field 'mLayoutLocation' and method 'onViewClicked'");
    target.mLayoutLocation = Utils.castView(view, R.id.layout_location, "field 'mLayoutLocation'", AutoLinearLayout.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toggle is bound only as a field; its checked changes are wired in the activity's
    // initViews.
    target.mTbToggle = Utils.findRequiredViewAsType(source, R.id.tb_toggle, "field 'mTbToggle'", ToggleButton.class);
    // left_layout and tv_finish have no activity field; they are kept here only for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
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
    PublishDongtaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind throw rather than run
    // twice.
    this.target = null;

    target.mTvLocation = null;
    target.mEdtContent = null;
    target.mGridView = null;
    target.mLayoutLocation = null;
    target.mTbToggle = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
  }
}
