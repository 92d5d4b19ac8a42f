/*
 * Finds the three bank rows, the serial-number field and the receipt photo, assigns them to the
 * activity's fields, and wires taps on the photo and the submit button to onViewClicked. unbind
 * reverses both: it clears the fields and detaches the two listeners, and it may run only once.
 */
package com.gardadex.milv.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

/**
 * Binds OffLinePayActivity's bank rows, serial-number field and receipt photo; taps on the photo and on 提交 go to onViewClicked.
 */
public class OffLinePayActivity_ViewBinding implements Unbinder {
  private OffLinePayActivity target;

  /**
   * Click views are kept only so that unbind can detach their listeners.
   */
  private View ivPhotoView;
  private View tvCommitView;

  @UiThread
  public OffLinePayActivity_ViewBinding(OffLinePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffLinePayActivity_ViewBinding(final OffLinePayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    target.mTvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'mTvBankAccount'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mTvBankNumber'", TextView.class);
    target.mEdtTradeSn = Utils.findRequiredViewAsType(source, R.id.edt_trade_sn, "field 'mEdtTradeSn'", EditText.class);
    // One lookup serves both the field and the click binding; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onViewClicked'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    ivPhotoView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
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
    OffLinePayActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBankAccount = null;
    target.mTvBankName = null;
    target.mTvBankNumber = null;
    target.mEdtTradeSn = null;
    target.mIvPhoto = null;

    // Listeners are detached so the views no longer call into the finished activity.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
