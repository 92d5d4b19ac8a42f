package com.gardadex.milv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.config.Constant;
import com.gardadex.milv.httplib.TokenHelper;
import com.gardadex.milv.httplib.bean.TokenBean;
import com.gardadex.milv.server.ApiServer;
import com.gardadex.milv.util.AppSharePreferenceMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests and the launcher share: the in-process API server on the app's port, waiting for
 * the real background requests, reading and saving what a screen shows.
 */
public final class TestSupport {
    public static final int PORT = 8360;
    private static ApiServer server;

    private TestSupport() {
    }

    /** Starts the server once per JVM unless one already answers. */
    public static void startServer() {
        if (server == null && !answers()) {
            server = ApiServer.start(PORT);
        }
    }

    /** Seeds the server's data anew. */
    public static void resetServer() {
        if (server != null) {
            server.reset();
        }
    }

    /**
     * The app keeps its HTTP client and token in process-wide singletons: after a test they go, so
     * that the next test's application sets them up afresh.
     */
    public static void clearSingletons() {
        clearStatic("com.gardadex.milv.httplib.RetrofitManager", "retrofitManager");
        clearStatic("com.gardadex.milv.httplib.RetrofitUtils", "retrofitManager");
        clearStatic("com.gardadex.milv.httplib.TokenHelper", "tokenHelper");
        clearStatic("com.bumptech.glide.Glide", "glide");
        clearStatic("com.gardadex.milv.util.RxBus", "instance");
        // an upload's receivers, never unregistered when a test ends, would hear the next test's
        clearStatic("android.support.v4.content.LocalBroadcastManager", "mInstance");
        // ButterKnife turns clicks back on by a post on the main looper, which a test's end drops
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ApiServer server() {
        return server;
    }

    private static boolean answers() {
        try (Socket socket = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void clearStatic(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException ignored) {
            // the class keeps no such singleton
        }
    }

    /**
     * Signs the running app in as a seeded user, as a login would leave it: the server ties the
     * app's token to the user and the app keeps the login flag.
     */
    public static void signIn(int userId) {
        waitFor(() -> token() != null && server.sessions.containsKey(token()), 10000);
        server.sessions.get(token()).userId = userId;
        MyApplication.getInstance().setLogin(true);
        AppSharePreferenceMgr.put(MyApplication.getInstance(), Constant.IS_LOGIN, true);
    }

    /** The token the app holds, or null before /api/init answered. */
    public static String token() {
        TokenBean bean = TokenHelper.getInstance(MyApplication.getInstance()).getTokenBean();
        return bean == null ? null : bean.getToken();
    }

    /** Runs the main looper, with the real I/O threads going on, until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    public static void idle(long millis) {
        waitFor(() -> false, millis);
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Texts of the visible TextViews (buttons and edits included), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static String allText(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        // a first draw starts what views load when first drawn (image tiles); the second shows it
        decor.draw(new Canvas(bitmap));
        idle(100);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
