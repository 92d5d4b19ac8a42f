package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of spacing px between the cells of a grid (the span count is read from its
 * GridLayoutManager), plus edgeSpacing px around the grid's outer edge.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpacing;
    private int mEdgeSpacing;

    public GridSpacingItemDecoration(Context context, int spacing, int edgeSpacing) {
        mSpacing = spacing;
        mEdgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        int row = position / spanCount;
        int rows = (state.getItemCount() + spanCount - 1) / spanCount;

        // Each cell gives up the same total width: the gaps between columns plus both edges,
        // shared out over the columns.
        int total = mSpacing * (spanCount - 1) + mEdgeSpacing * 2;
        int perCell = total / spanCount;
        outRect.left = mEdgeSpacing + column * mSpacing - column * perCell;
        outRect.right = perCell - outRect.left;
        outRect.top = row == 0 ? mEdgeSpacing : 0;
        outRect.bottom = row == rows - 1 ? mEdgeSpacing : mSpacing;
    }
}
