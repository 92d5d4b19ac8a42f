/*
 * Binds AttractionsActivity's annotated views and click handlers to a view tree and clears them
 * again on unbind.
 */
package com.gardadex.milv.destination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.milv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttractionsActivity_ViewBinding implements Unbinder {
    private AttractionsActivity target;

    /**
     * Kept so unbind can remove the listeners set on the back and search views.
     */
    private View view2131296620;
    private View view2131296509;

    @UiThread
    public AttractionsActivity_ViewBinding(AttractionsActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttractionsActivity_ViewBinding(final AttractionsActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing id or a view of the wrong type throws, naming the field.
        target.mRcyAttractions = Utils.findRequiredViewAsType(source, R.id.rcy_attractions, "field 'mRcyAttractions'", RecyclerView.class);
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
        view2131296620 = view;
        // Both clicks go to onViewClicked through a debouncing listener, which drops rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_search, "method 'onViewClicked'");
        view2131296509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AttractionsActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcyAttractions = null;
        target.mRefreshlayout = null;

        // Removes the listeners and drops the view references so the activity's views are no
        // longer held.
        view2131296620.setOnClickListener(null);
        view2131296620 = null;
        view2131296509.setOnClickListener(null);
        view2131296509 = null;
    }
}
