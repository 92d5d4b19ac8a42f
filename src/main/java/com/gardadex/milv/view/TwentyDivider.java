package com.gardadex.milv.view;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 20px gap after every item of a list: below each row for a VERTICAL (1) list, right of each
 * item for a HORIZONTAL (0) one.
 */
public class TwentyDivider extends RecyclerView.ItemDecoration {

    private static final int GAP = 20;
    private int mOrientation;

    public TwentyDivider(int orientation) {
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, GAP);
        } else {
            outRect.set(0, 0, GAP, 0);
        }
    }
}
