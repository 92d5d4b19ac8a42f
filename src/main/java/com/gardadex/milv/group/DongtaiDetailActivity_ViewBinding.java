/*
 * Butterknife binder for DongtaiDetailActivity. The constructor looks up the list, the refresh
 * layout and the input field. It then attaches debounced click listeners to left_layout and
 * tv_commit, both of which call onViewClicked, which switches on the view id. unbind reverses
 * this: it nulls the fields, detaches both listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.gardadex.milv.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DongtaiDetailActivity_ViewBinding implements Unbinder {
  private DongtaiDetailActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131296620;

  private View view2131296898;

  @UiThread
  public DongtaiDetailActivity_ViewBinding(DongtaiDetailActivity target) {
    // Binds against the window's decor view, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DongtaiDetailActivity_ViewBinding(final DongtaiDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or has the wrong view type.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
    // Butterknife's DebouncingOnClickListener suppresses rapid repeated clicks before forwarding
    // the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131296898 = view;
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
    DongtaiDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshlayout = null;
    target.mEdtContent = null;

    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
  }
}
