/*
 * Connects the strategy detail screen's layout views to fields on StrategysDetailActivity and
 * sends clicks from seven of them to the activity's single onViewClicked method. The constructor
 * looks up each view by id under a root view, casts it, and stores it on the target. For each
 * clickable view it also keeps a private reference so that unbind can remove the listener later.
 * unbind nulls every bound field, detaches the listeners and clears target. A second unbind call
 * throws IllegalStateException, so each binding instance can be released only once.
 */
package com.gardadex.milv.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.gardadex.milv.view.IconFontView;
import com.zhy.autolayout.AutoLinearLayout;

public class StrategysDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings are already cleared, which is
   * how a repeated unbind is detected.
   */
  private StrategysDetailActivity target;

  /**
   * This and the six fields below are the same objects as the matching target fields, typed as
   * plain View. They are kept only so unbind can remove their click listeners.
   */
  private View leftLayoutView;

  private View shareIconView;

  private View likeIconView;

  private View commentLayoutView;

  private View moneyLayoutView;

  private View iconCollectView;

  private View likeLayoutView;

  @UiThread
  public StrategysDetailActivity_ViewBinding(StrategysDetailActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found;
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrategysDetailActivity_ViewBinding(final StrategysDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into the exception that Utils raises when the id is absent or
    // the view has another type, so a layout change fails here rather than later.
    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'mLeftIcon'", IconFontView.class);
    // Clickable views are found and cast in two steps so that the same View object is both stored
    // on the target and given the listener.
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'mLeftLayout' and method 'onViewClicked'");
    target.mLeftLayout = Utils.castView(view, R.id.left_layout, "field 'mLeftLayout'", AutoLinearLayout.class);
    leftLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so the activity must tell them apart by the
        // view passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_icon, "field 'mShareIcon' and method 'onViewClicked'");
    target.mShareIcon = Utils.castView(view, R.id.share_icon, "field 'mShareIcon'", ImageView.class);
    shareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_icon, "field 'mLikeIcon' and method 'onViewClicked'");
    target.mLikeIcon = Utils.castView(view, R.id.like_icon, "field 'mLikeIcon'", IconFontView.class);
    likeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need no private reference, because there is no listener to
    // remove.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'mCommentLayout' and method 'onViewClicked'");
    target.mCommentLayout = Utils.castView(view, R.id.comment_layout, "field 'mCommentLayout'", AutoLinearLayout.class);
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_layout, "field 'mMoneyLayout' and method 'onViewClicked'");
    target.mMoneyLayout = Utils.castView(view, R.id.money_layout, "field 'mMoneyLayout'", AutoLinearLayout.class);
    moneyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_collect, "field 'mIconCollect' and method 'onViewClicked'");
    target.mIconCollect = Utils.castView(view, R.id.icon_collect, "field 'mIconCollect'", ImageView.class);
    iconCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_layout, "field 'mLikeLayout' and method 'onViewClicked'");
    target.mLikeLayout = Utils.castView(view, R.id.like_layout, "field 'mLikeLayout'", AutoLinearLayout.class);
    likeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGotoTop = Utils.findRequiredViewAsType(source, R.id.tv_goto_top, "field 'mTvGotoTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrategysDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail the check above.
    this.target = null;

    // After this, code in the activity that reads these fields gets null, so it must not touch
    // them once unbind has run.
    target.mLeftIcon = null;
    target.mLeftLayout = null;
    target.mTvTitle = null;
    target.mShareIcon = null;
    target.mLikeIcon = null;
    target.mRecyclerview = null;
    target.mTvCommentNum = null;
    target.mCommentLayout = null;
    target.mMoneyLayout = null;
    target.mTvLikeNum = null;
    target.mIconCollect = null;
    target.mLikeLayout = null;
    target.mTvGotoTop = null;

    // Each anonymous listener captures target, so it is detached before the reference is dropped;
    // otherwise the view would keep the activity reachable.
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
    likeIconView.setOnClickListener(null);
    likeIconView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    moneyLayoutView.setOnClickListener(null);
    moneyLayoutView = null;
    iconCollectView.setOnClickListener(null);
    iconCollectView = null;
    likeLayoutView.setOnClickListener(null);
    likeLayoutView = null;
  }
}
