/*
 * Builds and shows an AlertDialog with 取消 and 确定 buttons, colours their text with the two colour
 * values passed in, and sets the title only when one is given.
 */
package com.gardadex.milv.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A two-button confirm dialog: "取消" just closes it, "确定" runs the listener.
 */
public class DialogUtil {

    /**
     * cancelColor and okColor are colour values, not resource ids, since callers pass the result
     * of getResources().getColor(...).
     */
    public static void showDialog(Context context, String title, String message, int cancelColor,
                                  int okColor, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", okListener);
        // An empty title leaves the dialog without a title bar.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        // The buttons can be fetched only after the dialog has been shown, so their colours are
        // applied after show().
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(okColor);
    }
}
