/*
 * Binds OrderCommentActivity's views for Butter Knife. The constructor looks up each required view
 * in the source, assigns it to the activity's field, and sends debounced clicks on the submit text
 * and the back layout to onViewClicked. unbind nulls every field and removes both listeners, and
 * it may be called only once.
 */
package com.gardadex.milv.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.gardadex.milv.view.MyGridView;
import com.gardadex.milv.view.StarView;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private OrderCommentActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View viewCommitComment;

  private View viewLeftLayout;

  @UiThread
  public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridview'", MyGridView.class);
    target.mStarLayoutService = Utils.findRequiredViewAsType(source, R.id.star_layout_service, "field 'mStarLayoutService'", StarView.class);
    target.mStarLayoutDesign = Utils.findRequiredViewAsType(source, R.id.star_layout_design, "field 'mStarLayoutDesign'", StarView.class);
    target.mStarLayoutExperience = Utils.findRequiredViewAsType(source, R.id.star_layout_experience, "field 'mStarLayoutExperience'", StarView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    // A single lookup serves both the field assignment and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_commit_comment, "field 'mTvCommitComment' and method 'onViewClicked'");
    target.mTvCommitComment = Utils.castView(view, R.id.tv_commit_comment, "field 'mTvCommitComment'", TextView.class);
    viewCommitComment = view;
    // DebouncingOnClickListener drops a click that comes right after another one, before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    viewLeftLayout = view;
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
    OrderCommentActivity target = this.target;
    // A second call throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridview = null;
    target.mStarLayoutService = null;
    target.mStarLayoutDesign = null;
    target.mStarLayoutExperience = null;
    target.mEdtContent = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mTvCommitComment = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // classes.
    viewCommitComment.setOnClickListener(null);
    viewCommitComment = null;
    viewLeftLayout.setOnClickListener(null);
    viewLeftLayout = null;
  }
}
