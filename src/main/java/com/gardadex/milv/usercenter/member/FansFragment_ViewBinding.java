/*
 * Wires FansFragment's five view fields to their layout views and clears them again on unbind. The
 * fragment's fields must keep these names and types to match.
 */
package com.gardadex.milv.usercenter.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansFragment_ViewBinding implements Unbinder {
  private FansFragment target;

  @UiThread
  public FansFragment_ViewBinding(FansFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the view is absent or is not of the stated
    // class.
    target.tv_commission_num = Utils.findRequiredViewAsType(source, R.id.tv_commission_num, "field 'tv_commission_num'", TextView.class);
    target.rcv_fans = Utils.findRequiredViewAsType(source, R.id.rcv_fans, "field 'rcv_fans'", RecyclerView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansFragment target = this.target;
    // A second unbind is rejected, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are torn down.
    target.tv_commission_num = null;
    target.rcv_fans = null;
    target.ll_root = null;
    target.mRefreshlayout = null;
    target.ll_empty_view = null;
  }
}
