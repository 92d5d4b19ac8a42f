/*
 * Drives the launch screen and checks which activity each start intent names. A first start leads
 * to the welcome pager, and tapping its last page starts main. A later start with a sign-in goes
 * to main and keeps that login status. A start with no active network also goes to main. Each case
 * picks its route by setting the isFirstStart preference, and where needed the sign-in or the
 * network, before InitActivity is launched. The started intent is read back and the next screen is
 * launched by hand with it.
 */
package com.gardadex.milv.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.MainActivity;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.server.Store;
import com.gardadex.milv.util.AppSharePreferenceMgr;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void firstStartShowsTheServersWelcomePagesAndTheLastLeadsToMain() {
        TestSupport.launch(InitActivity.class, new Intent());
        Intent next = TestSupport.waitStarted(10000);
        assertNotNull(next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        WelcomeActivity welcome = TestSupport.launch(WelcomeActivity.class, next);
        ViewPager pager = welcome.findViewById(com.gardadex.milv.R.id.viewpager);
        // Waits because the pager's adapter can still be null right after launch, and the page
        // count below needs it.
        assertTrue(TestSupport.waitFor(() -> pager.getAdapter() != null, 10000));
        int pages = pager.getAdapter().getCount();
        // The page count must equal the number of startovers rows in the store whose kind is
        // start, so rows of any other kind add no page. Example: three start rows and one of
        // another kind give 3 pages.
        assertEquals(TestSupport.server().store.where("startovers", p -> "start".equals(Store.s(p, "kind"))).size(), pages);

        // Jumps to index pages - 1 without smooth scrolling and idles, so that page is laid out
        // before its view is taken and clicked.
        pager.setCurrentItem(pages - 1, false);
        TestSupport.idle(200);
        View last = pager.getChildAt(pager.getChildCount() - 1);
        last.performClick();
        Intent main = TestSupport.nextStarted();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void laterStartGoesToMainWithTheServersLoginStatus() {
        // Clearing isFirstStart skips the welcome route, and signing in user 1 is what the final
        // isLogin check depends on.
        AppSharePreferenceMgr.put(MyApplication.getInstance(), "isFirstStart", false);
        TestSupport.signIn(1);
        TestSupport.launch(InitActivity.class, new Intent());
        Intent next = TestSupport.waitStarted(10000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MyApplication.getInstance().isLogin());
    }

    @Test
    public void withoutANetworkTheStartAndWelcomeScreensLeadToMain() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, and isFirstStart is cleared as in
        // the later-start case.
        org.robolectric.Shadows.shadowOf(network).setActiveNetworkInfo(null);
        AppSharePreferenceMgr.put(MyApplication.getInstance(), "isFirstStart", false);
        TestSupport.launch(InitActivity.class, new Intent());
        Intent next = TestSupport.waitStarted(10000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The welcome screen is launched directly with an empty intent, and while offline it too
        // must start main.
        TestSupport.launch(WelcomeActivity.class, new Intent());
        next = TestSupport.waitStarted(10000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void freshInstallFetchesATokenAndSignedRequestsAreAccepted() {
        AppSharePreferenceMgr.put(MyApplication.getInstance(), "isFirstStart", false);
        TestSupport.launch(InitActivity.class, new Intent());
        Intent next = TestSupport.waitStarted(10000);
        assertNotNull(next);
        String token = TestSupport.token();
        assertFalse(token.isEmpty());
        // The token the app kept must be a key in the server's sessions, which ties it to this
        // server.
        assertTrue(TestSupport.server().sessions.containsKey(token));
        // the signed islogins call was accepted: the app went on to main, not to login
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Nobody signed in here, so the login status stays false, unlike the later-start case that
        // signs in user 1.
        assertFalse(MyApplication.getInstance().isLogin());
    }
}
