/*
 * Binds CustomCommentListActivity's views by id into its fields and routes taps on the back layout
 * to onViewClicked, then undoes all of that in unbind. The one-argument constructor uses the
 * activity's decor view as the root for every lookup, and unbind may run only once.
 */
package com.gardadex.milv.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomCommentListActivity_ViewBinding implements Unbinder {
	private CustomCommentListActivity target;

	/**
	 * Kept so unbind can detach the click listener from the back layout.
	 */
	private View view2131296620;

	@UiThread
	public CustomCommentListActivity_ViewBinding(CustomCommentListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CustomCommentListActivity_ViewBinding(final CustomCommentListActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws with a message naming the field if the id is missing or the view has
		// another type.
		target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
		target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
		target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
		target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLLEmptyView'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
		view2131296620 = view;
		// A debouncing listener, so a quick second tap right after the first is dropped.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CustomCommentListActivity target = this.target;
		// A second call fails here, before any field is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvCommentNum = null;
		target.mRecyclerview = null;
		target.mRefreshlayout = null;
		target.mLLEmptyView = null;

		view2131296620.setOnClickListener(null);
		view2131296620 = null;
	}
}
