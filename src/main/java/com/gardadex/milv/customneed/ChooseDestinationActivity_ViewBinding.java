/*
 * Connects ChooseDestinationActivity to its layout. The constructor looks up each view by id in
 * the given root, checks its type and stores it in the activity's field. It also routes clicks on
 * left_layout and tv_confirm to onViewClicked. unbind reverses all of this and may be called only
 * once.
 */
package com.gardadex.milv.customneed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ChooseDestinationActivity_ViewBinding implements Unbinder {
  private ChooseDestinationActivity target;

  private View view7f09016c;

  private View view7f090285;

  @UiThread
  public ChooseDestinationActivity_ViewBinding(ChooseDestinationActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDestinationActivity_ViewBinding(final ChooseDestinationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mRcvArea = Utils.findRequiredViewAsType(source, R.id.rcv_area, "field 'mRcvArea'", RecyclerView.class);
    target.mRcvCity = Utils.findRequiredViewAsType(source, R.id.rcv_city, "field 'mRcvCity'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mLayoutChoose = Utils.findRequiredViewAsType(source, R.id.layout_choose, "field 'mLayoutChoose'", AutoLinearLayout.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view7f09016c = view;
    // DebouncingOnClickListener drops a click that arrives right after another, guarding against
    // double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f090285 = view;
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
    ChooseDestinationActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mRcvArea = null;
    target.mRcvCity = null;
    target.mView = null;
    target.mLayoutChoose = null;
    target.mLayoutSearch = null;

    // Listeners are removed so the views stop holding references to the activity.
    view7f09016c.setOnClickListener(null);
    view7f09016c = null;
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
  }
}
