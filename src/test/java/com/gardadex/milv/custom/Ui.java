package com.gardadex.milv.custom;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardadex.milv.TestSupport;

/** Small steps the tests of this package share. */
final class Ui {
    private Ui() {
    }

    static boolean waitShown(Activity activity, String text) {
        return TestSupport.waitFor(() -> TestSupport.allText(activity).contains(text), 10000);
    }

    /** A tap; ButterKnife's listener takes the next one only once its re-enabling post has run. */
    static void click(View view) {
        view.performClick();
        TestSupport.idle(0);
    }

    static void clickRow(RecyclerView recycler, int position) {
        if (recycler.findViewHolderForAdapterPosition(position) == null) {
            recycler.scrollToPosition(position);
            TestSupport.idle(50);
        }
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " not shown; rows shown: " + recycler.getChildCount()
                    + ", items: " + recycler.getAdapter().getItemCount() + ", height " + recycler.getHeight());
        }
        holder.itemView.performClick();
    }

    static void shot(Activity activity, String name) {
        try {
            TestSupport.screenshot(activity, name);
        } catch (Throwable ignored) {
            // a screenshot is only for looking at
        }
    }
}
