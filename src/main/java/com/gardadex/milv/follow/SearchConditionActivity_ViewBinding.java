/*
 * Looks up the activity's three grids, two icons and three text buttons by id and assigns them to
 * its fields, then nulls them on unbind. The one-argument constructor searches the window's decor
 * view, so it must run after the content view is in place.
 */
package com.gardadex.milv.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

public class SearchConditionActivity_ViewBinding implements Unbinder {
  private SearchConditionActivity target;

  @UiThread
  public SearchConditionActivity_ViewBinding(SearchConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchConditionActivity_ViewBinding(SearchConditionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view is not of the named type,
    // naming the quoted field in the message.
    target.rv_day = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rv_day'", RecyclerView.class);
    target.rv_price = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rv_price'", RecyclerView.class);
    target.rv_top = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rv_top'", RecyclerView.class);
    target.mIconSearch = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'mIconSearch'", ImageView.class);
    target.mIconSearchCondition = Utils.findRequiredViewAsType(source, R.id.icon_search_condition, "field 'mIconSearchCondition'", ImageView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchConditionActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_day = null;
    target.rv_price = null;
    target.rv_top = null;
    target.mIconSearch = null;
    target.mIconSearchCondition = null;
    target.tv_cancel = null;
    target.tv_reset = null;
    target.tv_confirm = null;
  }
}
