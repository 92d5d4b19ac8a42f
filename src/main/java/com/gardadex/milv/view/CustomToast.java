/*
 * Builds a dark, rounded vertical layout with an IconFontView glyph above a white message, then
 * shows it in a Toast centred on the screen. Everything happens in the constructor, so callers
 * only need to construct an instance. iconGlyph is whatever character the icon font draws.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short toast in the middle of the screen: an icon-font glyph above the message. It shows itself
 * as soon as it is constructed.
 */
public class CustomToast {

    private Toast mToast;

    public CustomToast(Context context, String msg, String iconGlyph) {
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        // Horizontal padding is twice the vertical: 32dp at the sides and 16dp at top and bottom.
        layout.setPadding(padding * 2, padding, padding * 2, padding);
        layout.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        // #CC000000 is black with alpha 0xCC, about 80% opaque.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackgroundDrawable(background);

        IconFontView icon = new IconFontView(context);
        icon.setText(iconGlyph);
        icon.setTextColor(Color.WHITE);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        icon.setGravity(Gravity.CENTER);
        layout.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView message = new TextView(context);
        message.setText(msg);
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = (int) (8 * density);
        layout.addView(message, messageParams);

        // Made with makeText so the toast also carries its message as text, then shown with the
        // icon layout.
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        // setView replaces the default view from makeText, so the message appears only through
        // this layout.
        mToast.setView(layout);
        // Gravity.CENTER with zero offsets places the toast in the middle of the screen.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
