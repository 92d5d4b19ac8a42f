/*
 * Stores and reads app settings in the private preferences file named by FILE_NAME. Writes go
 * through SPUtils.setParam with that name, and reads go straight to SharedPreferences.
 */
package com.gardadex.milv.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings in one preferences file. The type of the stored value follows the value
 * (or, when reading, the default) that the caller passes.
 */
public class AppSharePreferenceMgr {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SPUtils.setParam(FILE_NAME, context, key, object);
    }

    /**
     * The default's class picks the getter, e.g. get(ctx, key, 0) returns an Integer; a null
     * default, or one of another class, reads a String with null as its default. If the stored
     * value has a different type than the default, SharedPreferences throws ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
