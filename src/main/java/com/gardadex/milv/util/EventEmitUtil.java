package com.gardadex.milv.util;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards a view against repeated clicks.
 */
public class EventEmitUtil {

    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();

    /**
     * @return true when the view was not let through in the last {@code interval} ms; the time
     * of this click is then kept for the next check
     */
    public static synchronized boolean checkIsResponse(View view, long interval) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICK.get(view);
        if (last != null && now - last < interval) {
            return false;
        }
        LAST_CLICK.put(view, now);
        return true;
    }
}
