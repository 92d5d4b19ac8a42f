/*
 * Covers destination browsing: continent tabs with paged destination grids, a destination's detail
 * with its spots, plans and share link, the scenic-spot list and its search, the spot and hotel
 * detail pages, and a destination's plan list. Data comes from the in-process server's store; some
 * tests edit rows before launching, so the screen reads the changed data. rows returns an
 * adapter's item count, which includes any header, footer or spacer items a grid adds, so expected
 * counts are written as data rows plus those extras. tabFragment makes a tab's page current and
 * returns the fragment the pager adapter gives for it.
 */
package com.gardadex.milv.destination;

import static com.gardadex.milv.TestSupport.click;
import static com.gardadex.milv.TestSupport.clickRow;
import static com.gardadex.milv.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.custom.CustomPlanDetailActivity;
import com.gardadex.milv.search.SearchItemActivity;
import com.gardadex.milv.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class DestinationTest extends AppTest {

    /**
     * Returns 0 while no adapter is set, so polls can run before a list is bound without throwing.
     */
    private static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static Fragment tabFragment(DestinationActivity activity, String title) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Tabs are matched by page title; the test fails if none matches.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(pager.getAdapter().getPageTitle(i))) {
                // The page is made current first, so its fragment has a view by the time the
                // caller looks for it.
                pager.setCurrentItem(i, false);
                TestSupport.idle(100);
                return (Fragment) pager.getAdapter().instantiateItem(pager, i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private DestinationActivity openContinents() {
        DestinationActivity activity = TestSupport.launch(DestinationActivity.class, new Intent());
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // The number of level-1 areas in the store is the number of tabs expected once continents
        // load.
        int continents = TestSupport.server().store.where("areas", a -> Store.n(a, "level") == 1).size();
        assertTrue(TestSupport.waitFor(() -> tabs.getTabCount() == continents, 10000));
        return activity;
    }

    @Test
    public void continentTabsListTheirDestinationsAndATapOpensTheDetail() {
        DestinationActivity activity = openContinents();
        // tabs come in reversed server order: the last continent first
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // In reversed server order, 非洲 comes first and 亚洲 last.
        assertEquals("非洲", tabs.getTabAt(0).getText().toString());
        assertEquals("亚洲", tabs.getTabAt(tabs.getTabCount() - 1).getText().toString());

        Fragment asia = tabFragment(activity, "亚洲");
        RecyclerView grid = asia.getView().findViewById(R.id.rey_destination);
        assertTrue(TestSupport.waitFor(() -> TestSupport.texts(grid).contains("日本"), 10000));
        // The Asian grid also lists a destination shown by its English name, while a European one
        // must not appear.
        assertTrue(TestSupport.texts(grid).contains("Thailand"));
        assertTrue(!TestSupport.texts(grid).contains("法国"));
        TestSupport.screenshot(activity, "destination-continents");

        // Index 0 is the header spacer, so row 1 is the first destination, id 11.
        clickRow(grid, 1);
        Intent next = TestSupport.nextStarted();
        assertEquals(DestinationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra(DestinationDetailActivity.DESTINATION_ID, 0));
    }

    @Test
    public void anEmptyContinentShowsTheEmptyView() {
        DestinationActivity activity = openContinents();
        Fragment africa = tabFragment(activity, "非洲");
        View empty = africa.getView().findViewById(R.id.ll_empty_view);
        assertTrue(TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE, 10000));
        // When the continent is empty, the refresh layout is hidden as well as the empty view
        // being shown.
        assertEquals(View.GONE, africa.getView().findViewById(R.id.refreshlayout).getVisibility());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        // 26 destinations in Oceania: a page holds 20
        for (int i = 0; i < 24; i++) {
            // New rows use ids 900 to 923, pid 4 (the Oceania continent) and level 2, and reuse a
            // seeded picture.
            JsonObject a = Store.o("id", 900 + i, "pid", 4, "level", 2, "zh_name", "岛国" + i, "en_name", "Isle " + i,
                    "pic", TestSupport.server().store.img("area_41"));
            TestSupport.server().store.all("areas").add(a);
        }
        DestinationActivity activity = openContinents();
        DestinationFragment oceania = (DestinationFragment) tabFragment(activity, "大洋洲");
        RecyclerView grid = oceania.getView().findViewById(R.id.rey_destination);
        // header and footer spacers besides the rows
        TestSupport.waitFor(() -> rows(grid) == 20 + 2, 10000);
        assertEquals(TestSupport.texts(grid).toString(), 20 + 2, rows(grid));
        // Loading more adds the remaining 6 rows: 20 + 6 + 2 spacers = 28.
        oceania.onLoadmore(oceania.mRefreshlayout);
        assertTrue(TestSupport.waitFor(() -> rows(grid) == 26 + 2, 10000));
        // A further load finds no more rows; the count stays at 28 and nowPage stays 2.
        oceania.onLoadmore(oceania.mRefreshlayout);
        TestSupport.idle(300);
        assertEquals(26 + 2, rows(grid));
        assertEquals(2, oceania.nowPage);
        // Refresh returns to the first page, dropping back to 20 rows plus spacers.
        oceania.onRefresh(oceania.mRefreshlayout);
        assertTrue(TestSupport.waitFor(() -> rows(grid) == 20 + 2, 10000));
    }

    private DestinationDetailActivity openJapan() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationDetailActivity.class);
        intent.putExtra(DestinationDetailActivity.DESTINATION_ID, 11);
        DestinationDetailActivity activity = TestSupport.launch(DestinationDetailActivity.class, intent);
        // The spot-count label shows once the detail has loaded.
        assertTrue(TestSupport.waitShown(activity, "4 景点"));
        return activity;
    }

    @Test
    public void destinationDetailShowsTheServersDataAndLinksOn() {
        // a second plan in Tokyo: both rows show, the list sits in the page's ScrollView
        Store.arr(TestSupport.server().store.byId("plans", 2), "area_ids").add(111);
        DestinationDetailActivity activity = openJapan();
        String text = TestSupport.allText(activity);
        assertTrue(text, text.contains("日本"));
        assertTrue(text, text.contains("2 方案"));
        assertTrue(text, text.contains("樱花与温泉之国。"));
        assertTrue(text, text.contains("浅草寺"));
        assertTrue(text, text.contains("日本东京京都7日亲子游") && text.contains("泰国曼谷5日美食之旅"));
        TestSupport.screenshot(activity, "destination-detail");

        // Row 2 is the second spot once the spacer at index 0 is counted, id 2.
        clickRow(activity.findViewById(R.id.recyclerview_hot), 2);
        Intent spot = TestSupport.nextStarted();
        assertEquals(AttractionsDetailActivity.class.getName(), spot.getComponent().getClassName());
        assertEquals(2, spot.getIntExtra(AttractionsDetailActivity.ATTRACTION_ID, 0));

        click(activity.findViewById(R.id.tv_check_all_attraction));
        Intent spots = TestSupport.nextStarted();
        assertEquals(AttractionsActivity.class.getName(), spots.getComponent().getClassName());
        // The spot list receives both the continent id 1 and the country id 11.
        assertEquals(1, spots.getIntExtra(AttractionsActivity.CONTINENT_ID, 0));
        assertEquals(11, spots.getIntExtra(AttractionsActivity.COUNTRY_ID, 0));

        click(activity.findViewById(R.id.tv_check_all_plan));
        Intent plans = TestSupport.nextStarted();
        assertEquals(DestinationPlanActivity.class.getName(), plans.getComponent().getClassName());
        // The plan list receives the destination id as the string "11".
        assertEquals("11", plans.getStringExtra("id"));
    }

    @Test
    public void aDestinationThatFailsToLoadOpensNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationDetailActivity.class);
        intent.putExtra(DestinationDetailActivity.DESTINATION_ID, 9999);
        DestinationDetailActivity activity = TestSupport.launch(DestinationDetailActivity.class, intent);
        // Waits for the loading dialog to close, so the taps below hit a page whose load has
        // ended.
        assertTrue(TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        // Clears any intents already started, so the final null check sees only the taps below.
        TestSupport.drainStarted();
        click(activity.findViewById(R.id.tv_check_all_attraction));
        click(activity.findViewById(R.id.tv_check_all_plan));
        click(activity.findViewById(R.id.share_icon));
        click(TestSupport.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "复制链接"));
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void shareCopiesTheDestinationsLink() {
        DestinationDetailActivity activity = openJapan();
        click(activity.findViewById(R.id.share_icon));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        View copy = TestSupport.withText(popup.getContentView(), "复制链接");
        click(copy);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the share prefix followed by the id 11, and a toast confirms the
        // copy.
        assertEquals(DestinationDetailActivity.SHARE_URL + 11, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scenicSpotsOfADestinationAndASearchPickNarrowsThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttractionsActivity.class);
        intent.putExtra(AttractionsActivity.CONTINENT_ID, 1);
        intent.putExtra(AttractionsActivity.COUNTRY_ID, 11);
        // Built through a controller so the search result can later be delivered as a new intent
        // to this same list.
        ActivityController<AttractionsActivity> controller = Robolectric.buildActivity(AttractionsActivity.class, intent).setup();
        AttractionsActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.rcy_attractions);
        // Four spots of country 11 plus one extra adapter item.
        assertTrue(TestSupport.waitFor(() -> rows(grid) == 4 + 1, 10000));
        List<String> texts = TestSupport.texts(grid);
        assertTrue(texts.toString(), texts.contains("浅草寺") && texts.contains("Kiyomizu-dera") && !texts.contains("大皇宫"));
        TestSupport.screenshot(activity, "destination-spots");

        // Row 3 opens spot id 3, again offset by the extra item at the start.
        clickRow(grid, 3);
        Intent detail = TestSupport.nextStarted();
        assertEquals(AttractionsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra(AttractionsDetailActivity.ATTRACTION_ID, 0));

        click(activity.findViewById(R.id.icon_search));
        Intent search = TestSupport.nextStarted();
        assertEquals(SearchItemActivity.class.getName(), search.getComponent().getClassName());
        // The spot list opens the search screen with search_type 2.
        assertEquals(2, search.getBundleExtra("EXTRA").getInt("search_type"));

        SearchItemActivity searching = TestSupport.launch(SearchItemActivity.class, search);
        EditText edit = searching.findViewById(R.id.edt_search);
        edit.setText("清水");
        click(searching.findViewById(R.id.tv_search));
        RecyclerView found = searching.findViewById(R.id.recyclerview);
        // Typing 清水 matches one spot, shown by its Chinese name.
        assertTrue(TestSupport.waitFor(() -> rows(found) == 1 && TestSupport.texts(found).contains("清水寺"), 10000));
        clickRow(found, 0);
        // Picking a result starts the spot list again instead of opening a detail.
        Intent back = TestSupport.nextStarted();
        assertEquals(AttractionsActivity.class.getName(), back.getComponent().getClassName());

        controller.newIntent(back);
        // Delivering that intent narrows the list to the picked spot plus the extra item.
        assertTrue(TestSupport.waitFor(() -> rows(grid) == 1 + 1, 10000));
        assertTrue(TestSupport.texts(grid).contains("清水寺"));
    }

    @Test
    public void scenicSpotDetailShowsNamesAddressAlbumAndIntroduction() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttractionsDetailActivity.class);
        intent.putExtra(AttractionsDetailActivity.ATTRACTION_ID, 1);
        AttractionsDetailActivity activity = TestSupport.launch(AttractionsDetailActivity.class, intent);
        assertTrue(TestSupport.waitShown(activity, "浅草寺"));
        TextView intro = activity.findViewById(R.id.tv_content);
        // The introduction text is waited for separately, since it can fill in after the name.
        assertTrue(TestSupport.waitFor(() -> intro.getText().toString().contains("雷门大灯笼"), 10000));
        String text = TestSupport.allText(activity);
        assertTrue(text, text.contains("Senso-ji") && text.contains("东京都台东区浅草2-3-1"));
        // two album pictures after the spacer
        assertEquals(2 + 1, rows(activity.findViewById(R.id.recyclerview)));
        TestSupport.screenshot(activity, "destination-spot");
    }

    @Test
    public void hotelDetailShowsAsManyStarsAsItsRank() {
        // Rank 3 is set on the stored hotel before launch, so the page reads it.
        TestSupport.server().store.byId("hotels", 1).addProperty("rank", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class);
        intent.putExtra(HotelDetailActivity.HOTEL_ID, 1);
        HotelDetailActivity activity = TestSupport.launch(HotelDetailActivity.class, intent);
        assertTrue(TestSupport.waitShown(activity, "东京湾希尔顿酒店"));
        TextView intro = activity.findViewById(R.id.tv_content);
        assertTrue(TestSupport.waitFor(() -> intro.getText().toString().contains("迪士尼"), 10000));
        assertTrue(shows(activity, "Hilton Tokyo Bay") && shows(activity, "千叶县浦安市舞滨1-8"));
        ViewGroup stars = activity.findViewById(R.id.layout_star);
        int shown = 0;
        // Counts the star views left visible; expected to equal the rank.
        for (int i = 0; i < stars.getChildCount(); i++) {
            shown += stars.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(3, shown);
        assertEquals(2 + 1, rows(activity.findViewById(R.id.recyclerview)));
        TestSupport.screenshot(activity, "destination-hotel");
    }

    @Test
    public void aDestinationsPlansListAndATapOpensThePlan() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationPlanActivity.class);
        intent.putExtra("id", "1");
        DestinationPlanActivity activity = TestSupport.launch(DestinationPlanActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.rcv_all_plan);
        // Two plans belong to destination 1, with no extra adapter items in this list.
        assertTrue(TestSupport.waitFor(() -> rows(list) == 2, 10000));
        List<String> texts = TestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("日本东京京都7日亲子游") && texts.contains("泰国曼谷5日美食之旅"));
        TestSupport.screenshot(activity, "destination-plans");

        clickRow(list, 1);
        Intent next = TestSupport.nextStarted();
        assertEquals(CustomPlanDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 opens plan "2" as plan_type 1.
        assertEquals("2", next.getStringExtra(CustomPlanDetailActivity.PLAN_ID));
        assertEquals(1, next.getIntExtra(CustomPlanDetailActivity.PLAN_TYPE, 0));
    }

    @Test
    public void aDestinationWithoutPlansShowsTheEmptyView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationPlanActivity.class);
        // Destination 31 has no plans, so the empty view should appear.
        intent.putExtra("id", "31");
        DestinationPlanActivity activity = TestSupport.launch(DestinationPlanActivity.class, intent);
        View empty = activity.findViewById(R.id.ll_empty_view);
        assertTrue(TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE, 10000));
    }
}
