/*
 * Handles JPush broadcasts and acts only when a notification has been opened and it carries a
 * non-empty extras JSON. The JSON is parsed into PushMsg with Gson. If a task of this app is
 * found, the matching chat or order detail screen is opened directly; otherwise MainActivity is
 * launched with the raw JSON under jpush_json. Exceptions thrown while routing are caught and
 * printed, so a bad payload ends the broadcast quietly.
 */
package com.gardadex.milv.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.gardadex.milv.MainActivity;
import com.gardadex.milv.bean.PushMsg;
import com.gardadex.milv.message.ChatActivity;
import com.gardadex.milv.order.custom.CustomOrderDetailActivity;
import com.gardadex.milv.order.follow.FollowOrderDetailActivity;

import java.util.List;

public class PushMessageReceiver extends BroadcastReceiver {

    private String mMessage;
    private String mTitle;
    private String mJson;
    private String mMsgId;
    public static final String SH_SHOULD_SHIP = "p2";
    public static final String SH_SHIPPING = "p3";
    public static final String SH_RECEIVED = "p4";

    public static final String SHIPPING = "p5";


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        mTitle = bundle.getString("cn.jpush.android.TITLE");
        mMessage = bundle.getString("cn.jpush.android.MESSAGE");
        mMsgId = bundle.getString("cn.jpush.android.MSG_ID");
        mJson = bundle.getString("cn.jpush.android.EXTRA");

        try {
            // The literal {} is treated like a missing payload, and any action other than
            // NOTIFICATION_OPENED, such as a plain message arrival, returns here.
            if (mJson == null
                    || mJson.equals("{}")
                    || !"cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                return;
            }
            gotoActivity(context, mJson);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoActivity(Context context, String json) {
        PushMsg message = new Gson().fromJson(json, PushMsg.class);
        if (message == null) return;
        // Checks this app's own package name to decide whether to route at once or to start the
        // app first.
        if (isAppaLive(context, "com.gardadex.milv")) {
            jPushToActivity(context, message);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("jpush_json", json);
            // NEW_TASK is needed because a receiver's Context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void jPushToActivity(Context context, PushMsg message) {
        if (message == null) return;
        // Tag 1 opens the chat page and tag 2 an order detail; any other tag opens nothing.
        switch (message.getTag()) {
            // 聊天消息
            case 1:
                Intent chatIntent = new Intent(context, ChatActivity.class);
                chatIntent.putExtra("title", "聊天");
                // The recipient id becomes user_id and the sender id becomes provider_id.
                chatIntent.putExtra("url", buildUrl(message.getTo_user_id(), message.getFrom_user_id()));
                chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chatIntent);
                break;
            // 订单消息
            case 2:

                // The order types custom and group lead to different detail screens, and both get
                // order_sn under orderId; any other type opens nothing.
                if ("custom".equals(message.getOrder_type())) {
                    Intent intent = new Intent(context, CustomOrderDetailActivity.class);
                    intent.putExtra("orderId", message.getOrder_sn());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if ("group".equals(message.getOrder_type())) {
                    Intent intent = new Intent(context, FollowOrderDetailActivity.class);
                    intent.putExtra("orderId", message.getOrder_sn());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Example: userId 5 and providerId 9 give a chat address ending in ?user_id=5&provider_id=9.
     */
    private String buildUrl(int userId, int providerId) {
        return "http://wap.chat-host.example/chat?user_id=" + userId + "&provider_id=" + providerId;
    }

    public boolean isAppaLive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 running tasks and returns true as soon as one has its top or base
        // activity in the package; otherwise it returns false.
        List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            if (taskInfo.topActivity.getPackageName().equals(packageName) ||
                    taskInfo.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
