/*
 * Binds SearchItemActivity's annotated fields and click method to views found under a given root,
 * and undoes this in unbind. Each required view is looked up by id, and a missing view or wrong
 * type fails the binding. The back view and the search view both call onViewClicked, which tells
 * them apart by the view's id. unbind releases every field and detaches both listeners.
 */
package com.gardadex.milv.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SearchItemActivity's keyword field, refresh layout, result list and empty note; back and 搜索 go to onViewClicked.
 */
public class SearchItemActivity_ViewBinding implements Unbinder {
  private SearchItemActivity target;

  /**
   * Click views are kept only so that unbind can detach their listeners.
   */
  private View leftLayoutView;
  private View tvSearchView;

  @UiThread
  public SearchItemActivity_ViewBinding(SearchItemActivity target) {
    // The one-argument form uses the window's decor view as the root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchItemActivity_ViewBinding(final SearchItemActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    // The refresh layout must be a SmartRefreshLayout, or the typed lookup fails.
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    leftLayoutView = view;
    // The debouncing listener lets quick repeated taps count as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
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
    SearchItemActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call reaches the guard above.
    this.target = null;

    target.mEdtSearch = null;
    target.mRefreshlayout = null;
    target.mRecyclerview = null;
    target.mTvEmpty = null;

    // Detaching the listeners stops the views from holding a reference to the activity.
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
