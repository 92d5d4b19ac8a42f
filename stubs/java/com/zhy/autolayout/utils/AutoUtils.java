// Stand-in for AutoLayout (com.zhy.autolayout), not served by any registry: the library scaled a
// freshly inflated view's px sizes from a design width; the app's layouts are written in dp, so
// auto() leaves the view as it is.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void auto(View view) {
    }
}
