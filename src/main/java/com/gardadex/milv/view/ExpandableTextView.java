/*
 * Shows a piece of text folded to three lines, with a toggle label under it that appears only when
 * the text runs longer than that. setText resets the view to unfolded and hidden-toggle, then
 * waits for the next layout pass to learn the real line count. If the count is above
 * COLLAPSED_LINES, the toggle is shown and applyState folds the text. Each tap on the toggle flips
 * mExpanded and calls applyState again, which sets both the line limit and the toggle label from
 * that one flag.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A comment text folded to a few lines, with a "全文"/"收起" switch below it that appears only when
 * the text is longer than that. It builds its two child views itself.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private TextView mTvContent;
    private TextView mTvToggle;
    /**
     * False after every setText; only toggle taps change it, and applyState reads it for both the
     * line limit and the label.
     */
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mTvContent = new TextView(context);
        mTvContent.setTextColor(Color.parseColor("#4A4A4A"));
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvContent.setEllipsize(TextUtils.TruncateAt.END);
        addView(mTvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mTvToggle = new TextView(context);
        mTvToggle.setTextColor(Color.parseColor("#FF6E31"));
        mTvToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTvToggle.setGravity(Gravity.LEFT);
        mTvToggle.setVisibility(GONE);
        LayoutParams toggleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        toggleParams.topMargin = (int) (4 * context.getResources().getDisplayMetrics().density);
        addView(mTvToggle, toggleParams);
        mTvToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                applyState();
            }
        });
    }

    public void setText(CharSequence text) {
        mExpanded = false;
        // Lift any earlier three-line limit first, so the line count measured below is for the
        // whole text; a limit left over from a previous fold would cap the count at 3 and the
        // toggle would never show.
        mTvContent.setMaxLines(Integer.MAX_VALUE);
        mTvContent.setText(text);
        mTvToggle.setVisibility(GONE);
        // The line count is known only after layout; then decide whether folding is needed.
        mTvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the check runs only for the first draw after this setText.
                mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                // With exactly three lines no toggle appears; with five lines the toggle shows
                // "全文" and the text is cut to three lines ending in an ellipsis.
                if (mTvContent.getLineCount() > COLLAPSED_LINES) {
                    mTvToggle.setVisibility(VISIBLE);
                    applyState();
                    // Returning false skips this frame, so the new three-line limit is laid out
                    // before anything is drawn.
                    return false;
                }
                return true;
            }
        });
        requestLayout();
    }

    private void applyState() {
        mTvContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        mTvToggle.setText(mExpanded ? "收起" : "全文");
    }
}
