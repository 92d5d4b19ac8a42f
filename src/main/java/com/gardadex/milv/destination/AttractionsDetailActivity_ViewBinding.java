/*
 * Connects AttractionsDetailActivity's six view fields to the views found by id under a source
 * view. It also routes clicks on the back layout and the share icon to onViewClicked. Both
 * clickable views are kept in fields so that unbind can detach their listeners later. unbind
 * clears every bound field, and calling it a second time throws.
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

public class AttractionsDetailActivity_ViewBinding implements Unbinder {
  private AttractionsDetailActivity target;

  private View view2131296620;

  private View view2131296512;

  @UiThread
  public AttractionsDetailActivity_ViewBinding(AttractionsDetailActivity target) {
    // With no source given, the window's decor view is used, so the lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttractionsDetailActivity_ViewBinding(final AttractionsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or has another
    // type, so a layout change fails here at bind time.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", TextView.class);
    target.mTvPlaceEn = Utils.findRequiredViewAsType(source, R.id.tv_place_en, "field 'mTvPlaceEn'", TextView.class);
    target.mTvPlaceMap = Utils.findRequiredViewAsType(source, R.id.tv_place_map, "field 'mTvPlaceMap'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // cannot finish the activity twice or open two share popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_share, "method 'onViewClicked'");
    view2131296512 = view;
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
    // target is nulled before the fields are cleared, so a second unbind finds null and throws
    // rather than clearing again.
    AttractionsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvPlace = null;
    target.mTvPlaceEn = null;
    target.mTvPlaceMap = null;
    target.mRecyclerview = null;
    target.mTvContent = null;

    // The listeners are removed so the kept views no longer reference the activity.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
  }
}
