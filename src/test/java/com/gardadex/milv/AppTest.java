package com.gardadex.milv;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Base of the tests: the app runs in Robolectric against the in-process API server, which is up
 * before the application starts and seeded anew after each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /**
     * The native graphics look their Java classes up on first use; done first from a pool thread
     * (an image decode) while the main thread draws, the lookup fails and aborts the JVM. One use
     * on the main thread sets them up.
     */
    @Before
    public void setUpNativeGraphics() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }

    /**
     * Before the next test's application starts: fresh singletons, fresh server data. Requests
     * still running (a token fetch stores its token through the singletons) end first.
     */
    @After
    public void clearSingletons() throws InterruptedException {
        for (int i = 0; i < 100 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getState() == Thread.State.RUNNABLE
                && (t.getName().startsWith("RxCachedThreadScheduler") || t.getName().startsWith("OkHttp "))); i++) {
            Thread.sleep(50);
        }
        TestSupport.clearSingletons();
        TestSupport.resetServer();
    }
}
