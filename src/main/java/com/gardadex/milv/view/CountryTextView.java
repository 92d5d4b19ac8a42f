/*
 * Builds a rounded tag in code: a name TextView and a "×" TextView side by side. setText stores
 * the value that a tap on the whole tag later passes to the registered listener.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A chosen-country tag: the name with a "×"; tapping the tag reports the name to the
 * OnCountryCancelListener so the caller can remove it.
 */
public class CountryTextView extends LinearLayout {

    private TextView mTvName;
    private String mValue;
    private OnCountryCancelListener mListener;

    public CountryTextView(Context context) {
        this(context, null);
    }

    public CountryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and multiplied by density, so on a density-2 screen the left
        // padding is 20px.
        setPadding((int) (10 * density), (int) (4 * density), (int) (8 * density), (int) (4 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The stroke is one dp wide, truncated to whole pixels.
        background.setStroke((int) density, Color.parseColor("#FF6E31"));
        background.setCornerRadius(12 * density);
        setBackgroundDrawable(background);

        mTvName = new TextView(context);
        mTvName.setTextColor(Color.parseColor("#FF6E31"));
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mTvName);

        // The close mark has no listener of its own, so its taps reach the tag's click.
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.parseColor("#FF6E31"));
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.leftMargin = (int) (6 * density);
        addView(close, closeParams);

        // The click is set on the whole layout, not only on the "×", so a tap anywhere on the tag
        // reports a cancel.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // mValue stays null until setText is called, so a tap before that reports
                    // null.
                    mListener.onCancel(mValue);
                }
            }
        });
    }

    public void setText(String value) {
        mValue = value;
        mTvName.setText(value);
    }

    public void setOnCountryCancelListener(OnCountryCancelListener listener) {
        mListener = listener;
    }

    /**
     * The owner implements this to remove the tag for the reported value.
     */
    public interface OnCountryCancelListener {
        void onCancel(String value);
    }
}
