/*
 * Binds the views of the CustomOrderDetailActivity layout to its fields and sends clicks on nine
 * of them to the activity's single onViewClicked handler. The constructor does every lookup at
 * once against a root view, which by default is the window's decor view. It stores each clickable
 * view in its own field so that unbind can remove that view's listener later. unbind clears the
 * activity's fields and those listeners, and it may be called only once per binding. The binding
 * holds the activity until then.
 */
package com.gardadex.milv.order.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.gardadex.milv.view.IconFontView;
import com.gardadex.milv.view.OrderStateView;
import com.zhy.autolayout.AutoLinearLayout;

public class CustomOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind, and that is how a second
   * unbind call is detected.
   */
  private CustomOrderDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The same holds for every other View
   * field below.
   */
  private View tvOrderStateView;

  private View cardviewOrderDetailView;

  private View cardviewCustomerView;

  private View cardviewPlanDetailView;

  private View cardviewPlanContractView;

  private View cancelOrderView;

  private View iconServiceView;

  private View iconCommentView;

  /**
   * left_layout is bound for its click only. The activity gets no field for it, so it is never
   * cast.
   */
  private View leftLayoutView;

  @UiThread
  public CustomOrderDetailActivity_ViewBinding(CustomOrderDetailActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomOrderDetailActivity_ViewBinding(final CustomOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error message.
    target.mOrderStateView = Utils.findRequiredViewAsType(source, R.id.order_state_view, "field 'mOrderStateView'", OrderStateView.class);
    target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", TextView.class);
    target.mTvXingzhi = Utils.findRequiredViewAsType(source, R.id.tv_xingzhi, "field 'mTvXingzhi'", TextView.class);
    target.mTvPlaceFrom = Utils.findRequiredViewAsType(source, R.id.tv_place_from, "field 'mTvPlaceFrom'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCloseStatus = Utils.findRequiredViewAsType(source, R.id.tv_close_status, "field 'mTvCloseStatus'", TextView.class);
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    target.mIvHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'mIvHeadimg'", ImageView.class);
    target.mTvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mContractRecyclerView = Utils.findRequiredViewAsType(source, R.id.contract_recyclerview, "field 'mContractRecyclerView'", RecyclerView.class);
    // Clickable views are found once as a plain View, cast for the typed field, and kept untyped
    // for listener removal. The description names both the field and the method, so a lookup error
    // points at both.
    view = Utils.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState' and method 'onViewClicked'");
    target.mTvOrderState = Utils.castView(view, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    tvOrderStateView = view;
    // The listener is debounced, so a quick double tap does not run onViewClicked twice. Every
    // handler passes the clicked view, so the activity must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_order_detail, "field 'mCardviewOrderDetail' and method 'onViewClicked'");
    target.mCardviewOrderDetail = Utils.castView(view, R.id.cardview_order_detail, "field 'mCardviewOrderDetail'", CardView.class);
    cardviewOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_customer, "field 'mCardviewCustomer' and method 'onViewClicked'");
    target.mCardviewCustomer = Utils.castView(view, R.id.cardview_customer, "field 'mCardviewCustomer'", CardView.class);
    cardviewCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_plan_detail, "field 'mCardviewPlanDetail' and method 'onViewClicked'");
    target.mCardviewPlanDetail = Utils.castView(view, R.id.cardview_plan_detail, "field 'mCardviewPlanDetail'", CardView.class);
    cardviewPlanDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_plan_contract, "field 'mCardviewPlanContract' and method 'onViewClicked'");
    target.mCardviewPlanContract = Utils.castView(view, R.id.cardview_plan_contract, "field 'mCardviewPlanContract'", CardView.class);
    cardviewPlanContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cardview_pay is bound as a field without a click handler, so unbind has no listener to
    // remove for it.
    target.mCardviewPay = Utils.findRequiredViewAsType(source, R.id.cardview_pay, "field 'mCardviewPay'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder' and method 'onViewClicked'");
    target.mTvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_service, "field 'mIconService' and method 'onViewClicked'");
    target.mIconService = Utils.castView(view, R.id.icon_service, "field 'mIconService'", IconFontView.class);
    iconServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_comment, "field 'mIconComment' and method 'onViewClicked'");
    target.mIconComment = Utils.castView(view, R.id.icon_comment, "field 'mIconComment'", IconFontView.class);
    iconCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTuan = Utils.findRequiredViewAsType(source, R.id.tv_tuan, "field 'mTvTuan'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mLayoutTuan = Utils.findRequiredViewAsType(source, R.id.layout_tuan, "field 'mLayoutTuan'", AutoLinearLayout.class);
    target.mLayoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'mLayoutCommit'", AutoLinearLayout.class);
    target.mTvPlanState = Utils.findRequiredViewAsType(source, R.id.tv_plan_state, "field 'mTvPlanState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    leftLayoutView = view;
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
    // Reads target and nulls it before anything else. A second call therefore fails at once
    // instead of working on fields that are already cleared.
    CustomOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be collected even if the activity
    // object itself stays alive.
    target.mOrderStateView = null;
    target.mTvPlace = null;
    target.mTvXingzhi = null;
    target.mTvPlaceFrom = null;
    target.mTvTime = null;
    target.mTvCloseStatus = null;
    target.mTvPeopleNum = null;
    target.mIvHeadimg = null;
    target.mTvCustomer = null;
    target.mRecyclerview = null;
    target.mContractRecyclerView = null;
    target.mTvOrderState = null;
    target.mCardviewOrderDetail = null;
    target.mCardviewCustomer = null;
    target.mCardviewPlanDetail = null;
    target.mCardviewPlanContract = null;
    target.mCardviewPay = null;
    target.mTvCancelOrder = null;
    target.mIconService = null;
    target.mIconComment = null;
    target.mTvTuan = null;
    target.mTvDay = null;
    target.mTvHour = null;
    target.mLayoutTuan = null;
    target.mLayoutCommit = null;
    target.mTvPlanState = null;

    // Each anonymous listener captures target. Removing the listeners breaks the chain from view
    // to listener to activity.
    tvOrderStateView.setOnClickListener(null);
    tvOrderStateView = null;
    cardviewOrderDetailView.setOnClickListener(null);
    cardviewOrderDetailView = null;
    cardviewCustomerView.setOnClickListener(null);
    cardviewCustomerView = null;
    cardviewPlanDetailView.setOnClickListener(null);
    cardviewPlanDetailView = null;
    cardviewPlanContractView.setOnClickListener(null);
    cardviewPlanContractView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    iconServiceView.setOnClickListener(null);
    iconServiceView = null;
    iconCommentView.setOnClickListener(null);
    iconCommentView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
  }
}
