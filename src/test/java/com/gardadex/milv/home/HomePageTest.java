/*
 * Checks the home tab of MainActivity against the test server's store under Robolectric. The tests
 * read HomeFragment's fields directly, compare the screen's text with store records, click rows
 * and assert on the intents the clicks start. launchHome starts MainActivity, keeps it in main for
 * later fragment lookups and result delivery, and returns its HomeFragment. The city test chains
 * three activities by hand. Each intent started for a result is launched on its own, and its
 * result is read from the shadow and fed back with receiveResult, from the search to the city
 * picker to home.
 */
package com.gardadex.milv.home;

import static com.gardadex.milv.TestSupport.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.custom.CustomPlanDetailActivity;
import com.gardadex.milv.destination.DestinationDetailActivity;
import com.gardadex.milv.follow.FollowDetailActivity;
import com.gardadex.milv.group.StrategysDetailActivity;
import com.gardadex.milv.home.allPlan.AllCustomPlanActivity;
import com.gardadex.milv.search.SearchCityActivity;
import com.gardadex.milv.search.SelectCityActivity;
import com.gardadex.milv.server.Store;
import com.gardadex.milv.usercenter.UserFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home tab: its blocks and taps, the unread badge, the service call and the city picker. */
public class HomePageTest extends AppTest {

    /**
     * Set by launchHome; the badge and city tests use it after launching.
     */
    private MainActivity main;

    private HomeFragment launchHome() {
        main = TestSupport.launch(MainActivity.class, new Intent());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        // Reached only when no fragment of the activity is a HomeFragment.
        throw new AssertionError("no home tab");
    }

    @Test
    public void homeBlocksShowTheServersItemsAndTapsOpenTheirDetails() {
        HomeFragment home = launchHome();
        Store db = TestSupport.server().store;
        // All three must be filled before the lookups by index below; the test fails if they are
        // not filled within the limit.
        assertTrue(TestSupport.waitFor(() -> home.mTravelList.size() > 0 && home.hotThemeAdapter.getItemCount() > 0
                && home.mBanner.getAdapter() != null, 8000));
        // the designers' pager and the article tabs come 2 s after the home data
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertNotNull(home.mViewpager.getAdapter());
        assertEquals(2, home.mTablayout.getTabCount());
        TestSupport.idle(300);
        TestSupport.screenshot(main, "home-page");
        // The screen's text is gathered once and then used as the failure message, so a missing
        // name shows what was on screen.
        String text = TestSupport.allText(main);
        for (JsonObject t : db.where("topics", x -> Store.n(x, "hot") == 1)) {
            assertTrue(text, text.contains(Store.s(t, "tag_name")));
        }
        for (JsonObject a : db.where("areas", x -> Store.n(x, "hot") == 1)) {
            assertTrue(text, text.contains(Store.s(a, "zh_name")));
        }
        for (JsonObject p : db.all("plans")) {
            assertTrue(text, text.contains(Store.s(p, "name")));
        }
        // the headlines scroll every 3 s: one of the server's three shows
        assertEquals(3, home.mRollMessageList.size());
        assertTrue(text, home.mRollMessageList.stream().anyMatch(m -> text.contains(m.getMessage())));
        // A where with an always-true predicate counts every providers record, one custom entry
        // each.
        assertEquals(db.where("providers", x -> true).size(), home.mCustomList.size());

        // Row 0 of the destinations must start DestinationDetailActivity, with that item's id in
        // destination_id.
        clickRow(home.mRcvDesination, 0);
        Intent destination = TestSupport.started(DestinationDetailActivity.class);
        assertEquals(home.mDestinationList.get(0).getId(), destination.getIntExtra("destination_id", -1));

        // Row 1 of the follow list passes its plan id as a string extra, not an int.
        clickRow(home.mRcvFollow, 1);
        Intent plan = TestSupport.started(CustomPlanDetailActivity.class);
        assertEquals(home.mTravelList.get(1).getId(), plan.getStringExtra("plan_id"));

        clickRow(home.mRcvHotTheme, 2);
        Intent theme = TestSupport.started(AllCustomPlanActivity.class);
        // The third hot topic in store order must be the one whose id goes in "id", so the hot
        // themes must keep store order.
        assertEquals(Store.n(db.where("topics", x -> Store.n(x, "hot") == 1).get(2), "id"), theme.getIntExtra("id", -1));

        // every banner page: jump 1 a plan, 2 an article, 4 a group tour, each with the banner's link
        List<String> opened = new ArrayList<>();
        // Each banner child is clicked and the started class is turned into a tag plus its id
        // extra; other classes are ignored, and the three expected tags may come in any order.
        for (int i = 0; i < home.mBanner.getChildCount(); i++) {
            home.mBanner.getChildAt(i).performClick();
            Intent next = TestSupport.nextStarted();
            String cls = next.getComponent().getClassName();
            if (cls.equals(CustomPlanDetailActivity.class.getName())) {
                opened.add("plan" + next.getStringExtra("plan_id"));
            } else if (cls.equals(StrategysDetailActivity.class.getName())) {
                opened.add("article" + next.getIntExtra("strategys_id", -1));
            } else if (cls.equals(FollowDetailActivity.class.getName())) {
                opened.add("tour" + next.getIntExtra("travel_id", -1));
            }
        }
        assertTrue(opened.toString(), opened.contains("plan1") && opened.contains("article1") && opened.contains("tour1"));

        // the headline shown now opens what its roll message points at
        TestSupport.drainStarted();
        // The headline on show depends on the roll timer, so the expected target is chosen by its
        // text: the plan headline must open plan 1, the article headline StrategysDetailActivity,
        // and any other FollowDetailActivity.
        String shown = ((TextView) home.mVerticalTextview.getCurrentView()).getText().toString();
        home.mVerticalTextview.performClick();
        Intent headline = TestSupport.nextStarted();
        String cls = headline.getComponent().getClassName();
        if (shown.equals("日本7日亲子游新品上线")) {
            assertEquals(CustomPlanDetailActivity.class.getName(), cls);
            assertEquals("1", headline.getStringExtra("plan_id"));
        } else if (shown.equals("东京自由行全攻略")) {
            assertEquals(StrategysDetailActivity.class.getName(), cls);
        } else {
            assertEquals(FollowDetailActivity.class.getName(), cls);
        }
    }

    @Test
    public void unreadBadgeCountsTheUsersUnreadMessagesOnHomeAndUserTab() {
        TestSupport.signIn(1);
        Store db = TestSupport.server().store;
        // Expected count = unread order messages of user 1 plus system messages whose user_id is 0
        // or 1 and whose read_user_ids lack 1; for example, 2 unread orders and 3 such system
        // messages give "5".
        int unread = db.where("order_messages", x -> Store.n(x, "user_id") == 1 && Store.n(x, "is_read") == 0).size()
                + db.where("system_messages", x -> (Store.n(x, "user_id") == 0 || Store.n(x, "user_id") == 1)
                && !Store.contains(Store.arr(x, "read_user_ids"), 1)).size();
        HomeFragment home = launchHome();
        // The badge must become visible within the limit before its text is compared with the
        // computed count.
        assertTrue(TestSupport.waitFor(() -> home.mViewPoint.getVisibility() == View.VISIBLE, 10000));
        assertEquals(String.valueOf(unread), home.mViewPoint.getText().toString());
        UserFragment user = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                user = (UserFragment) f;
            }
        }
        // The user tab's own view_point badge must show the same count; the loop keeps the last
        // UserFragment it finds.
        TextView userBadge = user.getView().findViewById(R.id.view_point);
        assertEquals(View.VISIBLE, userBadge.getVisibility());
        assertEquals(String.valueOf(unread), userBadge.getText().toString());
    }

    @Test
    public void serviceIconAsksThenOpensTheDialerWithTheNumber() {
        HomeFragment home = launchHome();
        TestSupport.idle(300);
        home.getView().findViewById(R.id.icon_service).performClick();
        AlertDialog dialog = null;
        // All dialogs shown so far are scanned, so the one wanted is picked by being on show and
        // by its title 呼叫客服.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && shadowOf((AlertDialog) d).getTitle() != null
                    && "呼叫客服".equals(shadowOf((AlertDialog) d).getTitle().toString())) {
                dialog = (AlertDialog) d;
            }
        }
        assertNotNull(dialog);
        assertEquals("客服电话:400-555-0100", shadowOf(dialog).getMessage().toString());
        TestSupport.drainStarted();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
        Intent dial = TestSupport.nextStarted();
        // The positive button must open the dialer with a tel: URI holding the number from the
        // message, not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());
    }

    @Test
    public void cityPickedThroughTheSearchComesBackToTheHomeLabel() {
        HomeFragment home = launchHome();
        // The label must first read 定位失败 before it is tapped.
        assertTrue(TestSupport.waitFor(() -> "定位失败".equals(home.mTvCity.getText().toString()), 10000));
        TestSupport.drainStarted();
        home.mTvCity.performClick();
        // The picker is started for a result; its intent is kept so that its result can later be
        // delivered back to main.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), pick.intent.getComponent().getClassName());

        // Both location permissions are granted before the picker launches.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        SelectCityActivity select = TestSupport.launch(SelectCityActivity.class, pick.intent);
        // location is granted, so locating starts; the location stand-in finds nothing: the row says so
        assertTrue(TestSupport.waitFor(() -> TestSupport.allText(select).contains("定位失败"), 3000));
        TestSupport.screenshot(select, "home-select-city");
        select.findViewById(R.id.icon_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(SearchCityActivity.class.getName(), search.intent.getComponent().getClassName());
        // The search gets the city list in the "city" string list extra, which must include 成都.
        assertTrue(search.intent.getStringArrayListExtra("city").contains("成都"));

        SearchCityActivity searchCity = TestSupport.launch(SearchCityActivity.class, search.intent);
        ((EditText) searchCity.findViewById(R.id.edt_search)).setText("成都");
        RecyclerView rows = searchCity.findViewById(R.id.recyclerview);
        // Typing 成都 must produce at least one row within the limit.
        assertTrue(TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0, 2000));
        TestSupport.screenshot(searchCity, "home-search-city");
        clickRow(rows, 0);
        // Clicking the first match must finish the search with RESULT_OK.
        assertTrue(searchCity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(searchCity).getResultCode());

        // The activities were launched separately, so the search's result intent is handed to the
        // picker by hand; the picker must then finish and pass 成都 on in "city".
        shadowOf(select).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(searchCity).getResultIntent());
        assertTrue(select.isFinishing());
        assertEquals("成都", shadowOf(select).getResultIntent().getStringExtra("city"));

        // Same delivery from the picker to main, after which the home label must read 成都.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("成都", home.mTvCity.getText().toString());
    }
}
