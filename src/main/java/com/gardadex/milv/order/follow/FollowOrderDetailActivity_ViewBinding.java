/*
 * Connects the views of a follow-order detail screen to fields of a FollowOrderDetailActivity and
 * routes clicks on eight of those views to its single onViewClicked method. The constructor looks
 * up each view by id from a root view and stores it in the activity. Each clickable view is
 * wrapped in a DebouncingOnClickListener and is also kept in a field of this object. unbind
 * reverses this: it clears the activity's fields, removes the eight listeners and drops the kept
 * views, so it has to run after the constructor and only once.
 */
package com.gardadex.milv.order.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.gardadex.milv.view.FollowOrderStateView;
import com.gardadex.milv.view.IconFontView;
import com.zhy.autolayout.AutoLinearLayout;

public class FollowOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private FollowOrderDetailActivity target;

  /**
   * Each of the eight view fields below keeps one view that was given a click listener, so that
   * unbind can detach it.
   */
  private View view2131296963;

  private View view2131296350;

  private View view2131296353;

  private View view2131296352;

  private View view2131296877;

  private View view2131296511;

  private View view2131296491;

  private View view2131296620;

  @UiThread
  public FollowOrderDetailActivity_ViewBinding(FollowOrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content layout must
    // already be in place, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowOrderDetailActivity_ViewBinding(final FollowOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field text, when the id is
    // absent from source or the view is not of the given class. Every id bound here must therefore
    // exist in the layout.
    target.mOrderStateView = Utils.findRequiredViewAsType(source, R.id.order_state_view, "field 'mOrderStateView'", FollowOrderStateView.class);
    target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", TextView.class);
    target.mTvXingzhi = Utils.findRequiredViewAsType(source, R.id.tv_xingzhi, "field 'mTvXingzhi'", TextView.class);
    target.mTvPlaceFrom = Utils.findRequiredViewAsType(source, R.id.tv_place_from, "field 'mTvPlaceFrom'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCloseStatus = Utils.findRequiredViewAsType(source, R.id.tv_close_status, "field 'mTvCloseStatus'", TextView.class);
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mContractRecyclerView = Utils.findRequiredViewAsType(source, R.id.contract_recyclerview, "field 'mContractRecyclerView'", RecyclerView.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast, so the same instance is stored in the activity and receives the listener. The
    // description text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState' and method 'onViewClicked'");
    target.mTvOrderState = Utils.castView(view, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    view2131296963 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap does not call onViewClicked twice. Every listener passes the clicked
    // view p0, which is the only argument that differs between the eight listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_order_detail, "field 'mCardviewOrderDetail' and method 'onViewClicked'");
    target.mCardviewOrderDetail = Utils.castView(view, R.id.cardview_order_detail, "field 'mCardviewOrderDetail'", CardView.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_plan_detail, "field 'mCardviewPlanDetail' and method 'onViewClicked'");
    target.mCardviewPlanDetail = Utils.castView(view, R.id.cardview_plan_detail, "field 'mCardviewPlanDetail'", CardView.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_plan_contract, "field 'mCardviewPlanContract' and method 'onViewClicked'");
    target.mCardviewPlanContract = Utils.castView(view, R.id.cardview_plan_contract, "field 'mCardviewPlanContract'", CardView.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay card is bound as a field only and gets no listener, so no view is kept for it and
    // unbind has nothing to detach.
    target.mCardviewPay = Utils.findRequiredViewAsType(source, R.id.cardview_pay, "field 'mCardviewPay'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder' and method 'onViewClicked'");
    target.mTvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_service, "field 'mIconService' and method 'onViewClicked'");
    target.mIconService = Utils.castView(view, R.id.icon_service, "field 'mIconService'", IconFontView.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_comment, "field 'mIconComment' and method 'onViewClicked'");
    target.mIconComment = Utils.castView(view, R.id.icon_comment, "field 'mIconComment'", IconFontView.class);
    view2131296491 = view;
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
    target.mLayoutSecondConfirm = Utils.findRequiredViewAsType(source, R.id.layout_second_confirm, "field 'mLayoutSecondConfirm'", AutoLinearLayout.class);
    // The left layout gets a listener but no field in the activity. view2131296620 is the only
    // reference kept, and unbind uses it to remove that listener.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    view2131296620 = view;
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
    FollowOrderDetailActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding these views after unbinding.
    target.mOrderStateView = null;
    target.mTvPlace = null;
    target.mTvXingzhi = null;
    target.mTvPlaceFrom = null;
    target.mTvTime = null;
    target.mTvCloseStatus = null;
    target.mTvPeopleNum = null;
    target.mRecyclerview = null;
    target.mContractRecyclerView = null;
    target.mTvOrderState = null;
    target.mCardviewOrderDetail = null;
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
    target.mLayoutSecondConfirm = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable. The kept views are then dropped as well.
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
  }
}
