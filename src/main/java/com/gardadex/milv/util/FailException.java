package com.gardadex.milv.util;

import android.app.Activity;

import com.gardadex.milv.base.BaseView;
import com.gardadex.milv.httplib.response.HttpFailResponse;

/**
 * Turns a failed request into a message for the user.
 */
public class FailException {

    /**
     * A screen that is a BaseView is also told when the token was refused. A screen that is
     * already gone shows nothing.
     */
    public static void dealThrowable(Activity activity, Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
        if (activity == null || activity.isFinishing() || throwable == null) {
            return;
        }
        BaseView baseView = activity instanceof BaseView ? (BaseView) activity : null;
        String message = HttpFailResponse.INSTANCE.exceptionInfo(throwable, activity, baseView);
        ToastHelper.showToast(activity, message);
    }
}
