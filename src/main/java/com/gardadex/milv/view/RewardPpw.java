/*
 * Centred popup for tipping an author. The constructor builds a white panel in code: a title, a
 * single-line number field, and a row holding "取消" and "打赏" as equal halves. Cancel only closes
 * the popup. Confirm passes the field's raw text to the OnRewardListener and leaves the popup
 * open; the text is not checked here. The popup is four fifths of the screen width and focusable
 * so the field can take input, and a touch outside closes it.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardadex.milv.util.DensityUtil;

/**
 * Centred popup for tipping an author: an amount field and a confirm button. Confirm reports the
 * typed text to the OnRewardListener; the caller checks it and closes the popup on success.
 */
public class RewardPpw extends PopupWindow {

    private Context mContext;
    /**
     * Read only when confirm is tapped; the popup never clears it, so the text stays while the
     * same instance is reused.
     */
    private EditText mEdtPrice;
    private OnRewardListener mOnRewardListener;

    public RewardPpw(Context context) {
        super(context);
        mContext = context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(20), dp(16), dp(20), dp(16));

        TextView title = createText("打赏作者", 16, Color.parseColor("#4A4A4A"));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        mEdtPrice = new EditText(context);
        mEdtPrice.setHint("请输入打赏金额(元)");
        mEdtPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Number input without the decimal flag accepts digits only, so amounts are whole yuan.
        mEdtPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdtPrice.setSingleLine(true);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.topMargin = dp(8);
        root.addView(mEdtPrice, editParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createText("取消", 15, Color.parseColor("#9B9B9B"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Equal weights with zero width split the row into two equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1));
        TextView confirm = createText("打赏", 15, Color.WHITE);
        confirm.setBackgroundColor(Color.parseColor("#FF6E31"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRewardListener != null) {
                    // Passed exactly as typed, which may be an empty string; the popup stays open
                    // until the caller closes it.
                    mOnRewardListener.reward(mEdtPrice.getText().toString());
                }
            }
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, dp(44), 1));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(16);
        root.addView(buttons, buttonParams);

        setContentView(root);
        // Four fifths of the screen width; for example, a 1080px-wide screen gives 864px.
        setWidth(mContext.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A PopupWindow must be focusable for its EditText to get focus and the soft keyboard.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Resizing on the keyboard keeps the field and buttons from being covered while typing.
        setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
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

    public void setOnRewardListener(OnRewardListener listener) {
        mOnRewardListener = listener;
    }

    public interface OnRewardListener {
        void reward(String price);
    }
}
