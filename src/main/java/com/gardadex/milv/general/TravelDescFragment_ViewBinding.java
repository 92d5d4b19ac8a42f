/*
 * Butterknife binder for TravelDescFragment. The constructor looks up tv_content in the source
 * view and stores it in mTvContent. unbind nulls that field and drops the target, so a second
 * unbind call throws IllegalStateException.
 */
package com.gardadex.milv.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.milv.R;

public class TravelDescFragment_ViewBinding implements Unbinder {
  private TravelDescFragment target;

  @UiThread
  public TravelDescFragment_ViewBinding(TravelDescFragment target, View source) {
    this.target = target;

    // Throws if tv_content is missing from the layout or is not a TextView.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelDescFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
  }
}
