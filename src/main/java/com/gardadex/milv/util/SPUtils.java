/*
 * Stores one key in a private SharedPreferences file and picks the put method by the value's
 * runtime type.
 */
package com.gardadex.milv.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes one value into the named preferences file, typed after the value.
 */
public class SPUtils {

    public static void setParam(String fileName, Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as Double, is stored as its String.valueOf text and must be
            // read back with getString. A null value is passed to putString as null, which removes
            // the key.
            editor.putString(key, object == null ? null : String.valueOf(object));
        }
        // apply returns at once and writes to disk later; the new value is visible in memory right
        // away.
        editor.apply();
    }
}
