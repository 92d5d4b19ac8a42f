package com.gardadex.milv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain coloured spacer, used as a list header or footer.
 */
public class EmptyView extends View {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int mOrientation = VERTICAL;
    private int mSize;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param orientation VERTICAL (1): a full-width bar sizePx high; HORIZONTAL (0): a full-height
     *                    bar sizePx wide
     * @param sizePx      the bar's thickness in pixels
     * @param color       the bar's colour
     */
    public void setConfig(int orientation, int sizePx, int color) {
        mOrientation = orientation;
        mSize = sizePx;
        setBackgroundColor(color);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mOrientation == VERTICAL) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), mSize);
        } else {
            setMeasuredDimension(mSize, getDefaultSize(0, heightMeasureSpec));
        }
    }
}
