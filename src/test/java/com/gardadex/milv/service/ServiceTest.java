/*
 * Simulates the broadcast JPush sends when a notification is opened and checks where it leads.
 * With no running task the receiver starts MainActivity with the payload and NEW_TASK, and
 * MainActivity routes it. With a task whose top is MainActivity the receiver opens the target
 * screen itself. Payloads with tag 1 open ChatActivity with a chat URL built from to_user_id and
 * from_user_id. Payloads with tag 2 open the custom or group order detail for order_sn. A last
 * test checks that MainActivity starts LocationService and that the service logs a failed location
 * fix.
 */
package com.gardadex.milv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.MainActivity;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.message.ChatActivity;
import com.gardadex.milv.order.custom.CustomOrderDetailActivity;
import com.gardadex.milv.order.follow.FollowOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** Opening a push notification (the JPush broadcast), and the start-up location fix. */
public class ServiceTest extends AppTest {
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    @Test
    public void anOpenedChatPushStartsMainWhichOpensTheChat() {
        // the app has no running task: the receiver hands the JSON to MainActivity
        notificationOpened("{\"tag\":1,\"to_user_id\":1,\"from_user_id\":2}");
        Intent main = TestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Starting an activity from a receiver's non-activity context requires NEW_TASK.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        TestSupport.launch(MainActivity.class, main);
        Intent chat = TestSupport.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("聊天", chat.getStringExtra("title"));
        // to_user_id becomes user_id and from_user_id becomes provider_id: to 1 from 2 gives
        // "chat?user_id=1&provider_id=2".
        assertTrue(chat.getStringExtra("url").endsWith("chat?user_id=1&provider_id=2"));

        // an order push through MainActivity opens the order of its type
        TestSupport.launch(MainActivity.class, new Intent().putExtra(MainActivity.JPUSHJSON,
                "{\"tag\":2,\"order_type\":\"custom\",\"order_sn\":\"C20260002\"}"));
        Intent order = TestSupport.nextStarted();
        assertEquals(CustomOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("C20260002", order.getStringExtra("orderId"));
    }

    @Test
    public void anOpenedOrderPushWhileTheAppRunsOpensTheOrderDirectly() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        ComponentName main = new ComponentName("com.gardadex.milv", MainActivity.class.getName());
        task.topActivity = main;
        task.baseActivity = main;
        Context app = RuntimeEnvironment.getApplication();
        // Makes the activity manager report one task topped by MainActivity, which switches the
        // receiver to opening screens directly.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        notificationOpened("{\"tag\":2,\"order_type\":\"group\",\"order_sn\":\"G20260009\"}");
        Intent order = TestSupport.nextStarted();
        assertEquals(FollowOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("G20260009", order.getStringExtra("orderId"));

        notificationOpened("{\"tag\":1,\"to_user_id\":1,\"from_user_id\":4}");
        Intent chat = TestSupport.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("url").endsWith("chat?user_id=1&provider_id=4"));

        // an empty payload opens nothing
        notificationOpened("{}");
        // A payload with no tag starts nothing.
        assertEquals(null, TestSupport.nextStarted());
    }

    @Test
    public void mainStartsTheLocationServiceWhichLogsTheStandInsFailure() {
        ShadowLog.clear();
        TestSupport.launch(MainActivity.class, new Intent());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());

        // Drives the started service through onCreate and onStartCommand, with flags 0 and start
        // id 1.
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        assertTrue(TestSupport.waitFor(() -> logged("定位 失败 ErrCode"), 3000));
    }

    private static boolean logged(String text) {
        // Matches only debug-level entries under the "cola" tag whose message contains the given
        // text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cola")) {
            if (item.type == Log.DEBUG && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** What JPush sends when the user opens a notification. */
    private static void notificationOpened(String json) {
        Intent intent = new Intent(OPENED);
        // The category and package match the app's own receiver, and setPackage keeps the
        // broadcast inside this app.
        intent.addCategory("com.gardadex.milv");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("cn.jpush.android.TITLE", "米旅");
        intent.putExtra("cn.jpush.android.MESSAGE", "您有一条新消息");
        intent.putExtra("cn.jpush.android.MSG_ID", "1");
        intent.putExtra("cn.jpush.android.EXTRA", json);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Runs queued main-looper work so the receiver has handled the broadcast before the caller
        // checks started intents.
        TestSupport.idle(0);
    }
}
