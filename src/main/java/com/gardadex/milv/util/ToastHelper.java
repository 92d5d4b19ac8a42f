package com.gardadex.milv.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    /**
     * A short toast through the application context, so a closing screen can still show it.
     */
    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
