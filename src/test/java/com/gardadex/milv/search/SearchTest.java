/*
 * Tests the search screens against the server's seeded data. SearchActivity takes search_type as a
 * plain extra and searches every kind at once. SearchItemActivity reads search_type from a bundle
 * stored under "EXTRA" and searches one kind: 0 for group tours, 5 for community articles, or
 * designers when opened from the designer list. Keywords are entered with type, which fills the
 * box and clicks search. Tests then check the shown text, row counts, and the class and id extra
 * of the intent a clicked row starts.
 */
package com.gardadex.milv.search;

import static com.gardadex.milv.TestSupport.click;
import static com.gardadex.milv.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.custom.CustomListActivity;
import com.gardadex.milv.destination.AttractionsDetailActivity;
import com.gardadex.milv.destination.DestinationDetailActivity;
import com.gardadex.milv.follow.FollowDetailActivity;
import com.gardadex.milv.group.StrategysDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Search everything from home, and one kind from the tours tab, designers and community. */
public class SearchTest extends AppTest {

    @Test
    public void searchEverythingListsEachKindByNameAndOpensTheDetail() {
        // search_type 1 as a top-level extra selects the search-everything mode.
        SearchActivity search = TestSupport.launch(SearchActivity.class, new Intent().putExtra("search_type", 1));
        RecyclerView list = search.findViewById(R.id.recyclerview);

        // an empty keyword asks for one
        click(search.findViewById(R.id.tv_search));
        // The prompt is read with no waiting, so an empty keyword is rejected without a request.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        type(search, "东京");
        assertTrue(TestSupport.waitShown(search, "东京自由行全攻略"));
        String text = TestSupport.allText(search);
        // Passing the whole screen text as the message prints what was actually shown if the check
        // fails.
        assertTrue(text, text.contains("东京塔") && text.contains("日本东京京都7日亲子游") && text.contains("Tokyo"));
        assertFalse(text.contains("巴黎"));
        TestSupport.screenshot(search, "search-all");

        // rows: destination 东京, spot 东京塔, plan, article
        assertEquals(4, list.getAdapter().getItemCount());
        child(list, 0, R.id.content_layout).performClick();
        Intent detail = TestSupport.nextStarted();
        assertEquals(DestinationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Destination rows start DestinationDetailActivity with the matched destination's id, 111
        // here.
        assertEquals(111, detail.getIntExtra(DestinationDetailActivity.DESTINATION_ID, 0));
        child(list, 1, R.id.content_layout).performClick();
        detail = TestSupport.nextStarted();
        assertEquals(AttractionsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra(AttractionsDetailActivity.ATTRACTION_ID, 0));
        // an article of type 1 is tagged 攻略
        assertTrue(TestSupport.texts(row(list, 3)).contains("攻略"));
        assertFalse(TestSupport.texts(row(list, 3)).contains("游记"));
        child(list, 3, R.id.content_layout).performClick();
        detail = TestSupport.nextStarted();
        assertEquals(StrategysDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra(StrategysDetailActivity.STRATEGYS_ID, 0));
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyNote() {
        SearchActivity search = TestSupport.launch(SearchActivity.class, new Intent().putExtra("search_type", 1));
        type(search, "南极科考站");
        // With no match the empty note shows and the list is hidden, not left showing old rows.
        assertTrue(TestSupport.waitFor(() -> search.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE, 10000));
        assertTrue(TestSupport.allText(search).contains("没有找到相关内容"));
        assertEquals(View.GONE, search.findViewById(R.id.recyclerview).getVisibility());

        SearchItemActivity tours = TestSupport.launch(SearchItemActivity.class, searchType(0));
        // The tours tab loads a default list before any keyword. Waiting for it first means a
        // later change can only come from the search.
        assertTrue(TestSupport.waitShown(tours, "美国东海岸8日游"));
        type(tours, "南极科考站");
        assertTrue(TestSupport.waitFor(() -> tours.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void toursAndCommunitySearchesListTheirKindAndOpenTheDetail() {
        // the tours tab (0): group tours by name
        SearchItemActivity tours = TestSupport.launch(SearchItemActivity.class, searchType(0));
        RecyclerView list = tours.findViewById(R.id.recyclerview);
        assertTrue(TestSupport.waitShown(tours, "美国东海岸8日游"));
        type(tours, "泰国");
        // Waits for the default row to disappear rather than for the new one, proving the results
        // replaced the list instead of being added to it.
        assertTrue(TestSupport.waitFor(() -> !TestSupport.allText(tours).contains("美国东海岸8日游"), 10000));
        assertTrue(TestSupport.allText(tours).contains("泰国曼谷芭提雅5日游"));
        TestSupport.screenshot(tours, "search-tours");
        row(list, 0).performClick();
        Intent detail = TestSupport.nextStarted();
        assertEquals(FollowDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tour rows start FollowDetailActivity with the tour's id as TRAVEL_ID.
        assertEquals(2, detail.getIntExtra(FollowDetailActivity.TRAVEL_ID, 0));

        // community (5): articles
        SearchItemActivity articles = TestSupport.launch(SearchItemActivity.class, searchType(5));
        RecyclerView rows = articles.findViewById(R.id.recyclerview);
        type(articles, "京都");
        assertTrue(TestSupport.waitShown(articles, "京都赏枫七日记"));
        // Exactly one article matches this keyword.
        assertEquals(1, rows.getAdapter().getItemCount());
        // an article of type 2 is tagged 游记
        assertTrue(TestSupport.texts(row(rows, 0)).contains("游记"));
        assertFalse(TestSupport.texts(row(rows, 0)).contains("攻略"));
        row(rows, 0).performClick();
        detail = TestSupport.nextStarted();
        assertEquals(StrategysDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra(StrategysDetailActivity.STRATEGYS_ID, 0));
    }

    @Test
    public void aPickedDesignerGoesBackToItsListByName() {
        // Built with a controller so a new intent can later be delivered to this same instance.
        ActivityController<CustomListActivity> designers = Robolectric.buildActivity(CustomListActivity.class, new Intent()).setup();
        assertTrue(TestSupport.waitShown(designers.get(), "定制师苏小禾"));
        click(designers.get().findViewById(R.id.icon_search));
        SearchItemActivity designerSearch = TestSupport.launch(SearchItemActivity.class, TestSupport.nextStarted());
        type(designerSearch, "陈默");
        RecyclerView found = designerSearch.findViewById(R.id.recyclerview);
        assertTrue(TestSupport.waitFor(() -> found.getAdapter().getItemCount() == 1, 10000));
        row(found, 0).performClick();
        Intent back = TestSupport.nextStarted();
        // Picking a designer returns the full displayed name through CUSTOMER_NAME, not an id.
        assertEquals("定制师陈默", back.getStringExtra(CustomListActivity.CUSTOMER_NAME));
        // Delivering the reply back to the list filters it to that designer. The other seeded
        // designer disappearing shows the filter took effect.
        designers.newIntent(back);
        assertTrue(TestSupport.waitFor(() -> !TestSupport.allText(designers.get()).contains("定制师苏小禾"), 10000));
        assertTrue(TestSupport.allText(designers.get()).contains("定制师陈默"));
    }

    /**
     * SearchItemActivity reads its mode from this nested bundle, unlike SearchActivity's top-level
     * extra.
     */
    private static Intent searchType(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("search_type", type);
        return new Intent().putExtra("EXTRA", bundle);
    }

    private static void type(Activity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.edt_search)).setText(keyword);
        click(activity.findViewById(R.id.tv_search));
    }

    /**
     * Finds a view inside one row, used for rows whose click handler sits on an inner layout.
     */
    private static View child(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }
}
