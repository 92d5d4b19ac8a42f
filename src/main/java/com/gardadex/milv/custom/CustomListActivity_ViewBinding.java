/*
 * Looks up the activity's recycler view and refresh layout by id and routes clicks on the back and
 * search views to onViewClicked. It keeps the clickable views so unbind can detach their listeners
 * and null out the activity's fields. Once unbound, a second unbind throws.
 */
package com.gardadex.milv.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomListActivity_ViewBinding implements Unbinder {
  private CustomListActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131165530;

  private View view2131165374;

  @UiThread
  public CustomListActivity_ViewBinding(CustomListActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomListActivity_ViewBinding(final CustomListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately if the layout lacks this id or the view has another
    // type.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131165530 = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so a double tap does
    // not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_search, "method 'onViewClicked'");
    view2131165374 = view;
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
    CustomListActivity target = this.target;
    // The target is nulled on the first call, so this check makes a repeated unbind fail instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshlayout = null;

    view2131165530.setOnClickListener(null);
    view2131165530 = null;
    view2131165374.setOnClickListener(null);
    view2131165374 = null;
  }
}
