// Stand-in for RichText (com.zzhoujay.richtext), not served by any registry: renders the HTML into
// a TextView as styled text (Html.fromHtml); images inside it are not fetched.
package com.zzhoujay.richtext;

import android.content.Context;

public class RichText {

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return fromHtml(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** The library kept its image cache there; no images are fetched, so nothing is kept. */
    public static void initCacheDir(Context context) {
    }

    /** The library released its image loads; there are none. */
    public static void recycle() {
    }
}
