/*
 * The Builder collects the context, theme, size, outside-touch behaviour and an inflated content
 * view, and build hands them to the private constructor, which applies them to a centred window.
 * view() must be called before build. getView() returns the same view instance that goes into the
 * dialog, so callers can find its children and attach listeners.
 */
package com.gardadex.milv.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gardadex.milv.util.DensityUtil;

/**
 * A dialog whose content is a layout inflated by its Builder; the caller finds its views through
 * Builder.getView().
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Builder builder) {
        // resStyle stays 0 unless style() is called, and 0 lets Dialog use the context's default
        // dialog theme.
        super(builder.context, builder.resStyle);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        // The back key always cancels; only outside touches can be configured.
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Width and height are pixel values or the WRAP_CONTENT defaults.
            params.width = builder.width;
            params.height = builder.height;
            window.setAttributes(params);
        }
    }

    public static final class Builder {

        private Context context;
        private int resStyle;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private boolean cancelTouchout;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder heightpx(int px) {
            this.height = px;
            return this;
        }

        public Builder widthpx(int px) {
            this.width = px;
            return this;
        }

        public Builder heightdp(float dp) {
            // Converted through DensityUtil with the builder's context; width has no dp setter.
            this.height = DensityUtil.dip2px(context, dp);
            return this;
        }

        public Builder cancelTouchout(boolean cancel) {
            this.cancelTouchout = cancel;
            return this;
        }

        /**
         * Inflates the dialog's content layout.
         */
        public Builder view(@LayoutRes int resView) {
            // Inflated with a null parent, so the root's layout_width and layout_height are
            // dropped; the window size comes from width and height instead.
            this.view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        /**
         * The inflated content view, for looking up its children.
         */
        public View getView() {
            return view;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
