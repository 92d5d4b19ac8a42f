/*
 * Binds SearchCityActivity's annotated fields and its back click to views found under a given
 * root, and undoes this in unbind. Each required view is looked up by id, and a missing view or
 * wrong type fails the binding.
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

/**
 * Binds SearchCityActivity's query field, match list and empty note; back goes to onViewClicked.
 */
public class SearchCityActivity_ViewBinding implements Unbinder {
  private SearchCityActivity target;

  /**
   * Click views are kept only so that unbind can detach their listeners.
   */
  private View leftLayoutView;

  @UiThread
  public SearchCityActivity_ViewBinding(SearchCityActivity target) {
    // The one-argument form uses the window's decor view as the root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCityActivity_ViewBinding(final SearchCityActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    leftLayoutView = view;
    // The debouncing listener lets quick repeated taps count as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call reaches the guard above.
    this.target = null;

    target.mEdtSearch = null;
    target.mRecyclerview = null;
    target.mTvEmpty = null;

    // Detaching the listener stops the view from holding a reference to the activity.
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
  }
}
