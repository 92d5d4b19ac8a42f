package com.gardadex.milv;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.gardadex.milv.init.InitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn -B test -Pstart): runs the app from its launcher entry in Robolectric
 * against the API server, follows the screens it opens, prints each one's texts and saves it as
 * target/screens/NN-Name.png. A first start goes through the welcome pages (a tap on the last
 * one leads on) to the main screen and its tabs; then the app is started a second time.
 */
public class StartLauncher extends AppTest {
    private int count;
    private boolean toured;

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        follow(InitActivity.class, launch);
        System.out.println("== second start");
        follow(InitActivity.class, launch);
    }

    private void follow(Class<? extends Activity> type, Intent intent) throws Exception {
        // screens the last run asked for and never reached
        TestSupport.drainStarted();
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int step = 0; step < 8 && activity != null; step++) {
            // the screen loads, and may open the next by itself
            Intent next = TestSupport.waitStarted(4000);
            show(activity);
            if (next == null) {
                next = act(activity);
            }
            if (next == null || next.getComponent() == null) {
                return;
            }
            Class<? extends Activity> nextType = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(nextType, next).setup().get();
        }
    }

    /**
     * What a user does on a screen that waits for a tap: on the welcome pages, tap the last one;
     * on the main screen, visit each tab once, then open the custom-travel form.
     */
    private Intent act(Activity activity) {
        if (activity instanceof MainActivity && !toured) {
            toured = true;
            for (int tab : new int[]{R.id.follow_layout, R.id.group_layout, R.id.user_layout, R.id.home_layout}) {
                activity.findViewById(tab).performClick();
                TestSupport.idle(2000);
                show(activity);
            }
            // the user allows the location the custom-travel form asks for
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            activity.findViewById(R.id.custom_layout).performClick();
            return TestSupport.waitStarted(2000);
        }
        ViewPager pager = activity.findViewById(R.id.viewpager);
        if (activity.getClass().getSimpleName().equals("WelcomeActivity") && pager != null && pager.getAdapter() != null) {
            int last = pager.getAdapter().getCount() - 1;
            pager.setCurrentItem(last, false);
            TestSupport.idle(300);
            show(activity);
            View page = pager.getChildAt(pager.getChildCount() - 1);
            View clickable = findClickable(page);
            if (clickable != null) {
                clickable.performClick();
            }
            return TestSupport.waitStarted(2000);
        }
        return null;
    }

    private View findClickable(View view) {
        if (view == null) {
            return null;
        }
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(Activity activity) {
        String name = String.format("%02d-%s", ++count, activity.getClass().getSimpleName());
        System.out.println("== screen " + name + ": " + TestSupport.allText(activity));
        System.out.println("   saved " + TestSupport.screenshot(activity, name));
    }
}
