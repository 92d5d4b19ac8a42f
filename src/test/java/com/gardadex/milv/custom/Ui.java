package com.gardadex.milv.custom;

import android.support.v7.widget.RecyclerView;

import com.gardadex.milv.TestSupport;

/** Small steps the tests of this package share. */
final class Ui {
    private Ui() {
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
}
