/*
 * Bottom popup listing three share targets, followed by a cancel row. Each target is built by
 * createTarget with its fixed code. A tap on a target passes that code to the OnShareListener and
 * then closes the popup. Cancel only closes the popup. The popup itself does no sharing; the
 * caller maps each code to an action. It spans the full width, is focusable, and closes on a touch
 * outside it.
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
 * Bottom popup with the share targets. A tap reports 1 (WeChat chat), 2 (Moments) or 3 (copy link)
 * to the OnShareListener and closes the popup; the caller does the sharing.
 */
public class SharePpw extends PopupWindow {

    /**
     * Codes passed to onShare: 1 for the first target, 2 for the second, 3 for copying the link.
     */
    private static final int SHARE_WECHAT = 1;
    private static final int SHARE_MOMENTS = 2;
    private static final int SHARE_COPY = 3;

    private Context mContext;
    private OnShareListener mShareListener;

    public SharePpw(Context context) {
        super(context);
        mContext = context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = createText("分享到", 15, Color.parseColor("#4A4A4A"));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        LinearLayout targets = new LinearLayout(context);
        targets.setOrientation(LinearLayout.HORIZONTAL);
        // The three targets share the row in equal thirds, each 64dp high.
        targets.addView(createTarget("微信好友", SHARE_WECHAT), new LinearLayout.LayoutParams(0, dp(64), 1));
        targets.addView(createTarget("朋友圈", SHARE_MOMENTS), new LinearLayout.LayoutParams(0, dp(64), 1));
        targets.addView(createTarget("复制链接", SHARE_COPY), new LinearLayout.LayoutParams(0, dp(64), 1));
        root.addView(targets, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is one physical pixel high, not 1dp.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView cancel = createText("取消", 15, Color.parseColor("#9B9B9B"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Together with focusable, this makes a touch outside the popup close it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * type is final so the click listener below can capture it; each target keeps its own code.
     */
    private TextView createTarget(String text, final int type) {
        TextView target = createText(text, 14, Color.parseColor("#4A4A4A"));
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike KeepPpw, the listener runs before the popup closes; without a listener
                // the tap still closes the popup.
                if (mShareListener != null) {
                    mShareListener.onShare(type);
                }
                dismiss();
            }
        });
        return target;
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
        return DensityUtil.dip2px(mContext, dp);
    }

    /**
     * May be null or set at any time before a tap; only the most recent listener is kept.
     */
    public void setShareListener(OnShareListener listener) {
        mShareListener = listener;
    }

    public interface OnShareListener {
        void onShare(int type);
    }
}
