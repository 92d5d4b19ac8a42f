/*
 * Inflates view_topbar into itself and sets the title once, at construction, from the android:text
 * attribute. The back button's target is chosen at click time, so a listener set after
 * construction still replaces the default of finishing the activity.
 */
package com.gardadex.milv.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardadex.milv.R;

/**
 * Title bar with a back button (id left_layout) and a centred title taken from the layout's
 * android:text. Back calls the TopbarListener when one is set, otherwise closes the activity.
 */
public class TopBar extends RelativeLayout {

    private TopbarListener mListener;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_topbar, this, true);
        TextView title = (TextView) findViewById(R.id.topbar_title);
        // Reads only the framework text attribute; getText(0) gives null when it is absent, which
        // leaves the title empty. The TypedArray is recycled right after.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(a.getText(0));
        a.recycle();
        findViewById(R.id.left_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBack();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    /**
     * This overload takes a TopbarListener, not a View.OnClickListener, so it only affects the
     * back button and sets no click handler on the bar itself.
     */
    public void setOnClickListener(TopbarListener listener) {
        mListener = listener;
    }

    public interface TopbarListener {
        void onBack();
    }
}
