package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text that is cut to its max lines with "...展开" when it is longer; tapping expands it to the
 * whole text with "收起", and tapping again folds it. Call setMaxLines and initWidth (the width
 * the text will have) before setCloseText.
 */
public class ExpandTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String EXPAND = "展开";
    private static final String CLOSE = " 收起";
    private static final int TOGGLE_COLOR = Color.parseColor("#FF6E31");

    private int mMaxLines;
    private int mWidth;
    private CharSequence mFullText = "";
    private CharSequence mFoldedText;
    private boolean mExpanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after super: the XML maxLines, if any, was set before this class's fields existed.
        mMaxLines = getMaxLines() > 0 ? getMaxLines() : Integer.MAX_VALUE;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFoldedText == null) {
                    return;
                }
                mExpanded = !mExpanded;
                showText();
            }
        });
        // Only a text that can be folded takes taps; otherwise they go to the row.
        setClickable(false);
    }

    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    public void initWidth(int width) {
        mWidth = width;
    }

    public void setCloseText(CharSequence text) {
        mFullText = text == null ? "" : text;
        mExpanded = false;
        mFoldedText = fold();
        setClickable(mFoldedText != null);
        showText();
    }

    private void showText() {
        if (mFoldedText == null) {
            super.setMaxLines(mMaxLines);
            setText(mFullText);
        } else if (mExpanded) {
            super.setMaxLines(Integer.MAX_VALUE);
            setText(withToggle(mFullText, CLOSE));
        } else {
            super.setMaxLines(mMaxLines);
            setText(mFoldedText);
        }
    }

    /**
     * The cut text with its "...展开", or null when the whole text fits.
     */
    private CharSequence fold() {
        int width = mWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || mMaxLines == Integer.MAX_VALUE) {
            return null;
        }
        StaticLayout layout = new StaticLayout(mFullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        if (layout.getLineCount() <= mMaxLines) {
            return null;
        }
        // Shorten the last shown line until the ending fits beside it.
        int lineStart = layout.getLineStart(mMaxLines - 1);
        int end = layout.getLineEnd(mMaxLines - 1);
        float toggleWidth = getPaint().measureText(ELLIPSIS + EXPAND);
        while (end > lineStart) {
            CharSequence line = mFullText.subSequence(lineStart, end);
            if (getPaint().measureText(line.toString()) + toggleWidth <= width
                    && line.toString().indexOf('\n') < 0) {
                break;
            }
            end--;
        }
        CharSequence shown = TextUtils.concat(mFullText.subSequence(0, end), ELLIPSIS);
        return withToggle(shown, EXPAND);
    }

    private CharSequence withToggle(CharSequence text, String toggle) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = builder.length();
        builder.append(toggle);
        builder.setSpan(new ForegroundColorSpan(TOGGLE_COLOR), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
