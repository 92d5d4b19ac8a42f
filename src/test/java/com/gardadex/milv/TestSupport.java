package com.gardadex.milv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.config.Constant;
import com.gardadex.milv.httplib.TokenHelper;
import com.gardadex.milv.httplib.bean.TokenBean;
import com.gardadex.milv.server.ApiServer;
import com.gardadex.milv.upload.UploadCloudService;
import com.gardadex.milv.util.AppSharePreferenceMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        waitToken();
        server.sessions.get(token()).userId = userId;
        MyApplication.getInstance().setLogin(true);
        AppSharePreferenceMgr.put(MyApplication.getInstance(), Constant.IS_LOGIN, true);
    }

    /** The token the app holds, or null before /api/init answered. */
    public static String token() {
        TokenBean bean = TokenHelper.getInstance(MyApplication.getInstance()).getTokenBean();
        return bean == null ? null : bean.getToken();
    }

    /** Waits until the app holds a token the server knows (the app fetches one when it starts). */
    public static boolean waitToken() {
        return waitFor(() -> token() != null && server.sessions.containsKey(token()), 10000);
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

    /** The next activity the app starts within millis, or null. */
    public static Intent waitStarted(long millis) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null, millis);
        return next[0];
    }

    /** Drops the activities started so far (what loading started, screens never reached). */
    public static void drainStarted() {
        while (nextStarted() != null) {
            // dropped
        }
    }

    /** The next started intent for the given screen (others started meanwhile are skipped). */
    public static Intent started(Class<?> type) {
        Intent found = startedMatching(next -> next.getComponent() != null
                && next.getComponent().getClassName().equals(type.getName()));
        assertNotNull("nothing started " + type.getSimpleName(), found);
        return found;
    }

    /** The next started intent with this action (others started meanwhile are skipped). */
    public static Intent startedAction(String action) {
        Intent found = startedMatching(next -> action.equals(next.getAction()));
        assertNotNull("nothing started " + action, found);
        return found;
    }

    private static Intent startedMatching(Predicate<Intent> wanted) {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = nextStarted()) != null) {
                if (wanted.test(next)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 10000);
        return found[0];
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

    public static boolean shows(Activity activity, String text) {
        return allText(activity).contains(text);
    }

    /** Waits until the activity's window shows the text (within one of its texts). */
    public static boolean waitShown(Activity activity, String text) {
        return waitFor(() -> allText(activity).contains(text), 10000);
    }

    /** Waits until the latest toast says exactly this. */
    public static boolean waitToast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** Waits until the latest toast holds this part. */
    public static boolean waitToastContaining(String part) {
        return waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains(part), 10000);
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only once its re-enabling post has). */
    public static void click(View view) {
        view.performClick();
        idle(50);
    }

    /** The row at this adapter position, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        boolean shown = waitFor(() -> {
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.scrollToPosition(position);
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        }, 10000);
        assertTrue("row " + position + " not shown; rows: " + texts(list), shown);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** The first visible TextView under root, depth first, whose text is exactly this; or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type under root, depth first; or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The system binds the upload service that the presenters start: here the test host does. */
    public static void hostUploadService() {
        UploadCloudService service = Robolectric.buildService(UploadCloudService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadCloudService.class),
                service.onBind(new Intent()));
    }

    /** A small photo in the app's cache, as the system picker hands one back. */
    public static File photo(String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff33aa66);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Draws the activity's window into target/screens/NAME.png and returns the file. A screenshot is
     * only for looking at: when it fails, the failure is logged and null returned.
     */
    public static File screenshot(Activity activity, String name) {
        try {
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
        } catch (Throwable e) {
            System.out.println("screenshot " + name + " failed: " + e);
            return null;
        }
    }
}
