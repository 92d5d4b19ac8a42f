package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView drawn with the icon font in assets/iconfont.ttf; its text is one of the icon_* glyph
 * strings.
 */
public class IconFontView extends AppCompatTextView {

    private static Typeface sIconFont;

    public IconFontView(Context context) {
        this(context, null);
    }

    public IconFontView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(getIconFont(context));
    }

    /**
     * The font is read from the assets once and shared by every icon view.
     */
    public static Typeface getIconFont(Context context) {
        if (sIconFont == null) {
            sIconFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        }
        return sIconFont;
    }
}
