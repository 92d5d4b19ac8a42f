/*
 * Binds HotelDetailActivity's seven views from the activity's window or from a given root. Clicks
 * on the back and share views go to the same onViewClicked through debouncing listeners. Both
 * click views are kept in fields so unbind can detach their listeners. unbind also nulls every
 * bound field and marks the binding as cleared.
 */
package com.gardadex.milv.destination;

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
import com.zhy.autolayout.AutoLinearLayout;

public class HotelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the binding is already cleared.
   */
  private HotelDetailActivity target;

  /**
   * Back button view, stored so unbind can remove its listener.
   */
  private View view2131296620;

  /**
   * Share view, stored for the same reason.
   */
  private View view2131296512;

  @UiThread
  public HotelDetailActivity_ViewBinding(HotelDetailActivity target) {
    // Binding against the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelDetailActivity_ViewBinding(final HotelDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view has another type, and the message names
    // the field.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", TextView.class);
    target.mTvPlaceEn = Utils.findRequiredViewAsType(source, R.id.tv_place_en, "field 'mTvPlaceEn'", TextView.class);
    target.mTvPlaceMap = Utils.findRequiredViewAsType(source, R.id.tv_place_map, "field 'mTvPlaceMap'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLayoutStar = Utils.findRequiredViewAsType(source, R.id.layout_star, "field 'mLayoutStar'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The local variable is reused, so the field copy is what unbind relies on for this view.
    view = Utils.findRequiredView(source, R.id.icon_share, "method 'onViewClicked'");
    view2131296512 = view;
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
    HotelDetailActivity target = this.target;
    // Calling unbind twice throws instead of clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvPlace = null;
    target.mTvPlaceEn = null;
    target.mTvPlaceMap = null;
    target.mRecyclerview = null;
    target.mTvContent = null;
    target.mLayoutStar = null;

    // Removing each listener drops the final target reference that its anonymous class captured.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
  }
}
