// Stand-in for RichText (com.zzhoujay.richtext), not served by any registry: the render settings
// that RichText.from/fromHtml return; into(textView) shows the HTML as styled text.
package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

public class RichTextConfig {

    public static class RichTextConfigBuild {
        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source == null ? "" : source;
        }

        /** The size images would be drawn at; no images are fetched, so it changes nothing. */
        public RichTextConfigBuild size(int width, int height) {
            return this;
        }

        @SuppressWarnings("deprecation")
        public void into(TextView textView) {
            if (Build.VERSION.SDK_INT >= 24) {
                textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(source));
            }
        }
    }
}
