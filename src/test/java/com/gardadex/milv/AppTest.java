package com.gardadex.milv;

import org.junit.After;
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

    /** Before the next test's application starts: fresh singletons, fresh server data. */
    @After
    public void clearSingletons() {
        TestSupport.clearSingletons();
        TestSupport.resetServer();
    }
}
