/*
 * Rotates headline lines on a TextSwitcher, which swaps between two TextViews built by makeView
 * and animates text set on it into the hidden one. setTextList shows the first line at once,
 * without animation. startAutoScroll then posts mScrollTask on a main-looper handler; the task
 * advances mCurrentId with wraparound, reports onItemChange and reposts itself every mStillTime.
 * stopAutoScroll and detaching from the window remove the pending task, which ends the loop.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One-line headline ticker: shows its lines one after another, each scrolling up into place and
 * staying for the still time. A tap reports the shown line's position; every change is reported
 * too.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private float mTextSize = 14;
    private int mPadding = 5;
    private int mTextColor = 0xff000000;
    private long mStillTime = 3000;
    private long mAnimTime = 300;
    private ArrayList<String> mTextList = new ArrayList<>();
    /**
     * Index of the shown line, or -1 before any list; both the tap handler and showNext read it.
     */
    private int mCurrentId = -1;
    private boolean mScrolling;
    private OnItemClickListener mItemClickListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // Ends the loop without reposting when scrolling has been turned off or the list was
            // replaced by an empty one.
            if (!mScrolling || mTextList.isEmpty()) {
                return;
            }
            showNext(mCurrentId + 1);
            // With a single line there is nothing to rotate: that line is set once more and the
            // task is not reposted.
            if (mTextList.size() > 1) {
                mHandler.postDelayed(this, mStillTime);
            }
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check covers -1 before any list and a tap while the list is empty.
                if (mItemClickListener != null && mCurrentId >= 0 && mCurrentId < mTextList.size()) {
                    mItemClickListener.onItemClick(mCurrentId);
                }
            }
        });
    }

    /**
     * Text size in sp, padding in px and text colour of both line views.
     */
    public void setText(float textSize, int padding, int textColor) {
        mTextSize = textSize;
        mPadding = padding;
        mTextColor = textColor;
        // The two line views exist only after setFactory, and installing the factory again would
        // try to add more views. Once they exist, they are restyled in place.
        if (getChildCount() == 0) {
            setFactory(this);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                styleLine((TextView) getChildAt(i));
            }
        }
        setAnimTime(mAnimTime);
    }

    public void setAnimTime(long animDuration) {
        mAnimTime = animDuration;
        // The incoming line slides from one view height below (1f) into place, and the outgoing
        // one from its place to one height above (-1f), which gives the upward scroll.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        mStillTime = time;
    }

    /**
     * Replaces the lines; the first one shows at once.
     */
    public void setTextList(ArrayList<String> titles) {
        mTextList.clear();
        mTextList.addAll(titles);
        mCurrentId = -1;
        // A list may come before setText, so the factory is installed here if needed;
        // setCurrentText needs the line views to exist.
        if (getChildCount() == 0) {
            setFactory(this);
        }
        if (!mTextList.isEmpty()) {
            mCurrentId = 0;
            // setCurrentText swaps the text in without running the slide animations.
            setCurrentText(mTextList.get(0));
            if (mItemClickListener != null) {
                mItemClickListener.onItemChange(0);
            }
        }
    }

    public void startAutoScroll() {
        mScrolling = true;
        // Removing the task first keeps a single pending task, so a second start does not double
        // the rate.
        mHandler.removeCallbacks(mScrollTask);
        // The first advance waits a full still time, so the line shown by setTextList stays that
        // long.
        mHandler.postDelayed(mScrollTask, mStillTime);
    }

    public void stopAutoScroll() {
        mScrolling = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    private void showNext(int position) {
        // Wraps around: with 3 lines and mCurrentId 2, position 3 % 3 gives 0.
        // TextSwitcher.setText animates the new line in.
        mCurrentId = position % mTextList.size();
        setText(mTextList.get(mCurrentId));
        if (mItemClickListener != null) {
            mItemClickListener.onItemChange(mCurrentId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the self-reposting task would keep running on the main looper after the
        // view has left the window.
        mHandler.removeCallbacks(mScrollTask);
    }

    @Override
    public View makeView() {
        TextView line = new TextView(getContext());
        styleLine(line);
        return line;
    }

    private void styleLine(TextView line) {
        // Both new and restyled line views go through here, so the two lines always share size,
        // padding and colour.
        line.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        line.setMaxLines(1);
        line.setEllipsize(TextUtils.TruncateAt.END);
        line.setPadding(mPadding, mPadding, mPadding, mPadding);
        line.setTextColor(mTextColor);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemChange(int position);
    }
}
