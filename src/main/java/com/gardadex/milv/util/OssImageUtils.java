package com.gardadex.milv.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Asks the image host for a copy resized to a share of the screen width (the OSS
 * "x-oss-process" parameter), so lists don't download full-size pictures.
 */
public class OssImageUtils {

    private static final String PROCESS_KEY = "x-oss-process=";

    /**
     * @param scale share of the screen width the picture is shown at, e.g. 0.5f for half
     * @return the URL with the resize parameter; an empty or non-http URL, or one that already
     * has the parameter, comes back unchanged
     */
    public static String getImagePath(Context context, String url, float scale) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains(PROCESS_KEY)) {
            return url;
        }
        int width = (int) (ScreenUtil.getScreenWidth(context) * scale);
        if (width <= 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + PROCESS_KEY + "image/resize,w_" + width;
    }
}
