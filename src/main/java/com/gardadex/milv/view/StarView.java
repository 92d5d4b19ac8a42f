/*
 * Shows five star icons from the layout_star layout and lets the user pick a rating by tapping
 * one. The constructor collects the five icon views in order into list and gives them one shared
 * click handler. A tap fills every star up to and including the tapped one, empties the rest, and
 * passes the 1-based count to a StarNumListener. setStar sets the same display from code.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gardadex.milv.R;

import java.util.ArrayList;

/**
 * 自定义评分星星
 */
public class StarView extends LinearLayout {
    Context mContext;
    /**
     * Field initializers run after the LinearLayout constructor returns, so getResources is usable
     * here.
     */
    String chooseIcon = getResources().getString(R.string.icon_star_fill);
    String notChooseIcon = getResources().getString(R.string.icon_star);
    ViewGroup viewGroup;
    ArrayList<IconFontView> list;
    StarNumListener listener;

    public void setStarNumLisener(StarNumListener lisener) {
        this.listener = lisener;
    }

    public StarView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public StarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaches the inflated stars directly to this view. The list order iv1 to iv5 is the
        // rating order used below.
        viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_star, this, true);
        StarListener listener = new StarListener();
        IconFontView iv1 = (IconFontView) viewGroup.findViewById(R.id.iv1);
        iv1.setOnClickListener(listener);
        IconFontView iv2 = (IconFontView) viewGroup.findViewById(R.id.iv2);
        iv2.setOnClickListener(listener);
        IconFontView iv3 = (IconFontView) viewGroup.findViewById(R.id.iv3);
        iv3.setOnClickListener(listener);
        IconFontView iv4 = (IconFontView) viewGroup.findViewById(R.id.iv4);
        iv4.setOnClickListener(listener);
        IconFontView iv5 = (IconFontView) viewGroup.findViewById(R.id.iv5);
        iv5.setOnClickListener(listener);
        list = new ArrayList<>();
        list.add(iv1);
        list.add(iv2);
        list.add(iv3);
        list.add(iv4);
        list.add(iv5);
    }

    /**
     * Fills stars 0 to n-1 and leaves the rest alone. n must be at most 5; onClick only passes 1
     * to 5.
     */
    private void showStar(int n) {
        if (n >= 0)
            for (int i = 0; i < n; i++) {
                list.get(i).setText(chooseIcon);
            }
    }

    /**
     * For example, num 3 fills indices 0 to 2 and empties 3 and 4. A num of 0 or less empties all
     * five, and 5 or more fills all five.
     */
    public void setStar(int num) {
        for (int i = 0; i < 5; i++) {
            if (i <= num - 1)
                list.get(i).setText(chooseIcon);
            else
                list.get(i).setText(notChooseIcon);
        }
    }

    class StarListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Walks from the last star down, emptying each one until it reaches the tapped star.
            // For example, tapping iv3 empties indices 4, 3 and 2, then showStar(3) refills 0 to 2
            // and the listener gets 3.
            for (int i = 4; i >= 0; i--) {
                list.get(i).setText(notChooseIcon);
                if (v.getId() == list.get(i).getId()) {
                    showStar(i + 1);
                    if (listener != null)
                        listener.onStarNum(i + 1);
                    break;
                }
            }
        }
    }

    public interface StarNumListener {
        void onStarNum(int num);
    }
}
