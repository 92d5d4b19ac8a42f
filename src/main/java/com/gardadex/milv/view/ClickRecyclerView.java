package com.gardadex.milv.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView nested in a list row. With setCanClick(false) it takes no touches at all, so a
 * tap on it falls through to the row it sits in.
 */
public class ClickRecyclerView extends RecyclerView {

    private boolean mCanClick = true;

    public ClickRecyclerView(Context context) {
        super(context);
    }

    public ClickRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanClick(boolean canClick) {
        mCanClick = canClick;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mCanClick) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
