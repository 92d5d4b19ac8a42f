package com.gardadex.milv.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

/**
 * Connects the fields and click handlers of UserFragment to the views of its layout, and undoes
 * that in unbind.
 */
public class UserFragment_ViewBinding implements Unbinder {
    private UserFragment target;

    /**
     * Click views are kept only so that unbind can detach their listeners.
     */
    private View iconMessageView;
    private View layoutMyArticleView;
    private View layoutOrderView;
    private View layoutGroupView;
    private View layoutCollectView;
    private View layoutWalletView;
    private View iconUseinfoView;
    private View layoutSettingView;
    private View llLoginView;
    private View layoutServiceView;
    private View layoutMemberView;
    private View layoutDiscountCouponView;

    @UiThread
    public UserFragment_ViewBinding(final UserFragment target, View source) {
        this.target = target;

        // The Required lookups throw if a view id is missing from the layout or has another type.
        // The quoted text names the field or method in that error.
        target.mIvHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'mIvHeadimg'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mViewPoint = Utils.findRequiredViewAsType(source, R.id.view_point, "field 'mViewPoint'", TextView.class);
        target.mViewflipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'mViewflipper'", ViewFlipper.class);
        // All twelve click views forward to the one onViewClicked, which branches on the view id.
        // A new entry needs its id in both the OnClick list and here.
        iconMessageView = Utils.findRequiredView(source, R.id.icon_message, "method 'onViewClicked'");
        // DebouncingOnClickListener drops further clicks until the main looper re-enables them, so
        // a quick double tap opens one screen, not two.
        iconMessageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        layoutMyArticleView = Utils.findRequiredView(source, R.id.layout_my_article, "method 'onViewClicked'");
        layoutMyArticleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        layoutOrderView = Utils.findRequiredView(source, R.id.layout_order, "method 'onViewClicked'");
        layoutOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        layoutGroupView = Utils.findRequiredView(source, R.id.layout_group, "method 'onViewClicked'");
        layoutGroupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        layoutCollectView = Utils.findRequiredView(source, R.id.layout_collect, "method 'onViewClicked'");
        layoutCollectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        layoutWalletView = Utils.findRequiredView(source, R.id.layout_wallet, "method 'onViewClicked'");
        layoutWalletView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        iconUseinfoView = Utils.findRequiredView(source, R.id.icon_useinfo, "method 'onViewClicked'");
        iconUseinfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        layoutSettingView = Utils.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
        layoutSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        llLoginView = Utils.findRequiredView(source, R.id.ll_login, "method 'onViewClicked'");
        llLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        layoutServiceView = Utils.findRequiredView(source, R.id.layout_service, "method 'onViewClicked'");
        layoutServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        layoutMemberView = Utils.findRequiredView(source, R.id.layout_member, "method 'onViewClicked'");
        layoutMemberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        layoutDiscountCouponView = Utils.findRequiredView(source, R.id.layout_discount_coupon, "method 'onViewClicked'");
        layoutDiscountCouponView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserFragment target = this.target;
        // A second unbind throws instead of acting on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are set to null so that code running after unbind sees null. The badge handler in
        // UserFragment checks mViewPoint for this.
        target.mIvHeadimg = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mViewPoint = null;
        target.mViewflipper = null;

        // Listeners are detached so the views no longer hold a reference to the fragment.
        iconMessageView.setOnClickListener(null);
        iconMessageView = null;
        layoutMyArticleView.setOnClickListener(null);
        layoutMyArticleView = null;
        layoutOrderView.setOnClickListener(null);
        layoutOrderView = null;
        layoutGroupView.setOnClickListener(null);
        layoutGroupView = null;
        layoutCollectView.setOnClickListener(null);
        layoutCollectView = null;
        layoutWalletView.setOnClickListener(null);
        layoutWalletView = null;
        iconUseinfoView.setOnClickListener(null);
        iconUseinfoView = null;
        layoutSettingView.setOnClickListener(null);
        layoutSettingView = null;
        llLoginView.setOnClickListener(null);
        llLoginView = null;
        layoutServiceView.setOnClickListener(null);
        layoutServiceView = null;
        layoutMemberView.setOnClickListener(null);
        layoutMemberView = null;
        layoutDiscountCouponView.setOnClickListener(null);
        layoutDiscountCouponView = null;
    }
}
