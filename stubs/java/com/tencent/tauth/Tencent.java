// Stand-in for the QQ Connect SDK (com.tencent.tauth), a sign-in service, not served by any
// registry: login completes at once, on the main thread, for a local identity. The listener's
// onComplete gets a JSONObject like QQ's with an "openid" and an "access_token", both made up on
// first use and kept in SharedPreferences ("tencent_stand_in"), so the same install always signs
// in as the same QQ user and the app's own QQ path goes on to its server.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    private final Context mContext;

    private Tencent(String appId, Context context) {
        mContext = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        SharedPreferences prefs = mContext.getSharedPreferences("tencent_stand_in", Context.MODE_PRIVATE);
        String openid = prefs.getString("openid", null);
        String accessToken = prefs.getString("access_token", null);
        if (openid == null || accessToken == null) {
            openid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("openid", openid).putString("access_token", accessToken).apply();
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openid);
            response.put("access_token", accessToken);
            response.put("expires_in", 7776000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    /** The login above completes without an activity result, so none is handled here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
