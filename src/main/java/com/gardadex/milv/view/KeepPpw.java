/*
 * Bottom popup that asks whether to keep the current edit. The constructor builds a white column
 * in code: a grey question, a divider, "保留", a divider and "不保留". The column becomes the popup's
 * content at full width and wrapped height. Each of the two buttons closes the popup and then
 * calls keep or notKeep on the listener, if one is set. When no listener is set, a tap only closes
 * the popup. Showing the popup is left to the caller.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardadex.milv.util.DensityUtil;

/**
 * Bottom popup asked when leaving an unfinished post: keep the edit or drop it. Each choice closes
 * the popup and is reported to the ExistKeepListener.
 */
public class KeepPpw extends PopupWindow {

    private Context mContext;
    /**
     * Optional, and may be set at any time before a tap; a null listener just means the tap only
     * closes the popup.
     */
    private ExistKeepListener mListener;

    public KeepPpw(Context context) {
        super(context);
        mContext = context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = createText("是否保留此次编辑？", 13, Color.parseColor("#9B9B9B"));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        addLine(root);

        TextView keep = createText("保留", 16, Color.parseColor("#4A4A4A"));
        keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, so it is already closed
                // whatever the callback goes on to do.
                dismiss();
                if (mListener != null) {
                    mListener.keep();
                }
            }
        });
        root.addView(keep, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        addLine(root);

        TextView notKeep = createText("不保留", 16, Color.parseColor("#FF6E31"));
        notKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the keep button: close the popup first, then report the choice.
                dismiss();
                if (mListener != null) {
                    mListener.notKeep();
                }
            }
        });
        root.addView(notKeep, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void addLine(LinearLayout root) {
        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is one physical pixel high, not 1dp, so it stays a hairline at every screen
        // density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private TextView createText(String text, int sp, int color) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private int dp(int dp) {
        // Converts dp to pixels for this popup's context through DensityUtil.
        return DensityUtil.dip2px(mContext, dp);
    }

    public void setListener(ExistKeepListener listener) {
        mListener = listener;
    }

    public interface ExistKeepListener {
        void keep();

        void notKeep();
    }
}
