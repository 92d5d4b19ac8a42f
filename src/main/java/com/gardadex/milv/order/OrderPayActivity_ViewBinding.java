/*
 * Connects an OrderPayActivity to its layout: the constructor finds each required view by id,
 * stores it in the activity's fields, and sends clicks from eight views to the activity's single
 * onViewClicked handler. This class keeps its own references to those eight click targets so that
 * unbind can detach their listeners later. The search root must already hold the inflated layout
 * when the constructor runs. unbind can run only once, because a second call throws.
 */
package com.gardadex.milv.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.gardadex.milv.view.IconFontView;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings are already cleared.
   */
  private OrderPayActivity target;

  /**
   * Views kept only so unbind can clear their click listeners. Six of them (left_layout, the
   * wechat, zhifubao, yinlian and offline layouts, and the discount coupon row) have no activity
   * field, so these are the only references to them.
   */
  private View orderPayView;

  private View layoutLongyeyinhangView;

  private View leftLayoutView;

  private View layoutWechatView;

  private View layoutZhifubaoView;

  private View layoutYinlianView;

  private View layoutOfflineView;

  private View llDiscountCouponView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or
    // every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
    // id is absent or the view is not of the given class. A layout change therefore fails here
    // rather than causing a later null or cast error.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIconWechat = Utils.findRequiredViewAsType(source, R.id.icon_wechat, "field 'mIconWechat'", IconFontView.class);
    target.mIconZhifubao = Utils.findRequiredViewAsType(source, R.id.icon_zhifubao, "field 'mIconZhifubao'", IconFontView.class);
    target.mIconYinlian = Utils.findRequiredViewAsType(source, R.id.icon_yinlian, "field 'mIconYinlian'", IconFontView.class);
    target.mIconOffline = Utils.findRequiredViewAsType(source, R.id.icon_offline, "field 'mIconOffline'", IconFontView.class);
    // The pay button is found once as a plain View, then cast for the field and kept for removing
    // its listener later.
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'mTvOrderPay' and method 'onViewClicked'");
    target.mTvOrderPay = Utils.castView(view, R.id.tv_order_pay, "field 'mTvOrderPay'", TextView.class);
    orderPayView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been re-enabled on the main thread, so a fast double tap on pay reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards the clicked view, so onViewClicked must branch on its id to tell
        // the eight sources apart.
        target.onViewClicked(p0);
      }
    });
    target.mIconLongyeyinhang = Utils.findRequiredViewAsType(source, R.id.icon_longyeyinhang, "field 'mIconLongyeyinhang'", IconFontView.class);
    target.tv_deduction_money = Utils.findRequiredViewAsType(source, R.id.tv_deduction_money, "field 'tv_deduction_money'", TextView.class);
    target.cb_is_lvbi_pay = Utils.findRequiredViewAsType(source, R.id.cb_is_lvbi_pay, "field 'cb_is_lvbi_pay'", CheckBox.class);
    target.tv_lvbi_desc = Utils.findRequiredViewAsType(source, R.id.tv_lvbi_desc, "field 'tv_lvbi_desc'", TextView.class);
    target.ll_lvbi = Utils.findRequiredViewAsType(source, R.id.ll_lvbi, "field 'll_lvbi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_longyeyinhang, "field 'layout_longyeyinhang' and method 'onViewClicked'");
    target.layout_longyeyinhang = Utils.castView(view, R.id.layout_longyeyinhang, "field 'layout_longyeyinhang'", LinearLayout.class);
    layoutLongyeyinhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_discount_coupon_more = Utils.findRequiredViewAsType(source, R.id.iv_discount_coupon_more, "field 'iv_discount_coupon_more'", ImageView.class);
    target.tv_discountCoupon_title = Utils.findRequiredViewAsType(source, R.id.tv_discountCoupon_title, "field 'tv_discountCoupon_title'", TextView.class);
    // The back area and the five layouts that follow are bound only for clicks, because the
    // activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'onViewClicked'");
    layoutWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zhifubao, "method 'onViewClicked'");
    layoutZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yinlian, "method 'onViewClicked'");
    layoutYinlianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_offline, "method 'onViewClicked'");
    layoutOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount_coupon, "method 'onViewClicked'");
    llDiscountCouponView = view;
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
    // Reads and clears target before anything else, so a second unbind sees null and throws
    // instead of touching views that were already released.
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every injected field so the activity no longer holds its views after unbinding.
    target.mTvPrice = null;
    target.mIconWechat = null;
    target.mIconZhifubao = null;
    target.mIconYinlian = null;
    target.mIconOffline = null;
    target.mTvOrderPay = null;
    target.mIconLongyeyinhang = null;
    target.tv_deduction_money = null;
    target.cb_is_lvbi_pay = null;
    target.tv_lvbi_desc = null;
    target.ll_lvbi = null;
    target.layout_longyeyinhang = null;
    target.iv_discount_coupon_more = null;
    target.tv_discountCoupon_title = null;

    // Removing the listeners drops the anonymous classes, each of which captures target.
    orderPayView.setOnClickListener(null);
    orderPayView = null;
    layoutLongyeyinhangView.setOnClickListener(null);
    layoutLongyeyinhangView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    layoutWechatView.setOnClickListener(null);
    layoutWechatView = null;
    layoutZhifubaoView.setOnClickListener(null);
    layoutZhifubaoView = null;
    layoutYinlianView.setOnClickListener(null);
    layoutYinlianView = null;
    layoutOfflineView.setOnClickListener(null);
    layoutOfflineView = null;
    llDiscountCouponView.setOnClickListener(null);
    llDiscountCouponView = null;
  }
}
