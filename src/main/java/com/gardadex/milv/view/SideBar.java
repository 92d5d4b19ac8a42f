/*
 * Draws its labels in equal slices of the view's height and maps a touch's y to the label under it
 * by the same slicing. onTouchEvent sets mChoose and invalidates, and onDraw highlights that
 * index, so the two share mChoose as their only state. The listener and the TextView are updated
 * only when the touched index changes, so sliding within one label reports it once. Lifting or
 * cancelling sets mChoose back to -1 and hides the TextView.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index bar. Touching or sliding over a label reports its position to the
 * OnSideBarSelectListener and shows the label in the given TextView until the finger lifts.
 */
public class SideBar extends View {

    /**
     * Empty until setLetters; while it is empty, onDraw draws nothing and onTouchEvent returns
     * false.
     */
    private String[] mLetters = new String[0];
    private TextView mTextView;
    private OnSideBarSelectListener mListener;
    /**
     * Index of the highlighted label, or -1 when none; only touch events change it.
     */
    private int mChoose = -1;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    public void setLetters(String[] letters) {
        mLetters = letters;
        invalidate();
    }

    public void setOnSideBarSelectListener(OnSideBarSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.length == 0) {
            return;
        }
        int width = getWidth();
        // Every label gets an equal slice: a 520px bar with 26 labels gives itemHeight 20.
        float itemHeight = (float) getHeight() / mLetters.length;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mLetters.length; i++) {
            String letter = mLetters[i];
            // Two-character labels (定位, 热门) are drawn smaller to fit the bar's width.
            float size = Math.min(itemHeight * 0.7f, (letter.length() > 1 ? 9 : 12) * density);
            mPaint.setTextSize(size);
            mPaint.setColor(i == mChoose ? Color.parseColor("#1FB4A7") : Color.parseColor("#585858"));
            mPaint.setFakeBoldText(i == mChoose);
            // Centres the glyphs in the slice: ascent is negative, so subtracting half of (descent
            // + ascent) puts the baseline below the slice's middle by about half the text height.
            float y = itemHeight * i + itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(letter, width / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.length == 0) {
            return false;
        }
        // Uses the same slicing as onDraw: y 45 on a 520px bar with 26 labels gives 45 / 520 * 26
        // = 2.25, which truncates to 2. Results past the end are filtered out below.
        int index = (int) (event.getY() / getHeight() * mLetters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (mTextView != null) {
                    mTextView.setVisibility(View.GONE);
                }
                invalidate();
                break;
            // Down and move both come here. The shaded background is set on each event, but
            // selection only changes on a new in-range index.
            default:
                setBackgroundColor(Color.parseColor("#22000000"));
                if (index != mChoose && index >= 0 && index < mLetters.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onSelect(index);
                    }
                    if (mTextView != null) {
                        mTextView.setText(mLetters[index]);
                        mTextView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event, including out-of-range moves, keeps the rest of the gesture
        // coming to this view up to UP or CANCEL.
        return true;
    }

    public interface OnSideBarSelectListener {
        void onSelect(int position);
    }
}
