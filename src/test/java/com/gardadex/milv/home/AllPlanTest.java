/*
 * Drives the plan list screen under Robolectric against the test server's store. Each check builds
 * the expected plan names from the store's "plans" records and compares them, in order, with the
 * names the list's adapter holds. shownNames reads the adapter's private data by reflection,
 * serverNames filters the store with a predicate, and tapInPopup clicks a row in whichever pop-up
 * was shown last. One test opens the screen with a theme id and then narrows the list through the
 * theme and area pop-ups. The other reaches the screen from the home screen's see-all link, with
 * no theme.
 */
package com.gardadex.milv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.AppTest;
import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.bean.CustomerPlanBean;
import com.gardadex.milv.home.allPlan.AllCustomPlanActivity;
import com.gardadex.milv.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** All custom plans, opened from a home theme, then filtered by theme and by area. */
public class AllPlanTest extends AppTest {

    /** The plans the list's adapter holds (its rows beyond the screen included). */
    private static List<String> shownNames(AllCustomPlanActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rcv_all_plan);
        List<String> names = new ArrayList<>();
        try {
            // Reads BaseQuickAdapter's private mData field rather than the RecyclerView's
            // children, so rows that are not laid out still count; the cast expects every element
            // to be a CustomerPlanBean.ListBean.DataBean.
            Field data = BaseQuickAdapter.class.getDeclaredField("mData");
            data.setAccessible(true);
            for (Object o : (List<?>) data.get(rv.getAdapter())) {
                names.add(((CustomerPlanBean.ListBean.DataBean) o).getName());
            }
        } catch (ReflectiveOperationException e) {
            // Turns a reflection failure into an unchecked error, because shownNames is called
            // inside waitFor lambdas, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
        return names;
    }

    private static List<String> serverNames(Predicate<JsonObject> test) {
        List<String> names = new ArrayList<>();
        // Names keep the order in which the store's where returns them, and callers compare with
        // equals, so the screen must list the same plans in the same order.
        for (JsonObject p : TestSupport.server().store.where("plans", test)) {
            names.add(Store.s(p, "name"));
        }
        return names;
    }

    /** Taps the row of the shown pop-up's list (rcv_spinner or rcv_spinner2) whose text is the given one. */
    private static void tapInPopup(int listId, String text) {
        // Idles first so the pop-up opened by the preceding click is showing and its list is laid
        // out; unlike shownNames, only the children currently laid out are searched.
        TestSupport.idle(200);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        RecyclerView rv = popup.getContentView().findViewById(listId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView label = row.findViewById(R.id.tv_area);
            // The label must match the whole text exactly; the first match is clicked and the
            // search stops, and no match fails the test.
            if (label != null && text.equals(label.getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void themeFromHomeListsItsPlansAndTheFiltersChangeTheList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCustomPlanActivity.class);
        // Theme id 1 goes in the "id" extra; the expected list is every plan whose topic_ids
        // contains 1, and the right-hand label must then read 亲子游.
        intent.putExtra("id", 1);
        AllCustomPlanActivity activity = TestSupport.launch(AllCustomPlanActivity.class, intent);
        List<String> family = serverNames(p -> Store.contains(Store.arr(p, "topic_ids"), 1));
        assertTrue(TestSupport.waitFor(() -> shownNames(activity).equals(family), 10000));
        assertTrue(TestSupport.waitFor(() -> "亲子游".equals(((TextView) activity.findViewById(R.id.right)).getText().toString()), 3000));
        TestSupport.screenshot(activity, "home-all-plans");

        // theme pop-up: 美食之旅
        activity.findViewById(R.id.ll_right).performClick();
        tapInPopup(R.id.rcv_spinner, "美食之旅");
        // After 美食之旅 is picked, the list must equal the plans whose topic_ids contain 3.
        List<String> food = serverNames(p -> Store.contains(Store.arr(p, "topic_ids"), 3));
        assertTrue(TestSupport.waitFor(() -> shownNames(activity).equals(food), 10000));

        // area pop-up: 亚洲 → 日本, which also clears the theme
        activity.findViewById(R.id.ll_left).performClick();
        tapInPopup(R.id.rcv_spinner2, "日本");
        // Picking 日本 narrows the list to one plan, whose name is written out here rather than
        // taken from the store.
        assertTrue(TestSupport.waitFor(() -> shownNames(activity).equals(java.util.Collections.singletonList("日本东京京都7日亲子游")), 10000));
        assertEquals("日本", ((TextView) activity.findViewById(R.id.left)).getText().toString());
    }

    @Test
    public void seeAllFromHomeListsEveryPlanWithoutATheme() {
        MainActivity main = TestSupport.launch(MainActivity.class, new Intent());
        TestSupport.idle(300);
        // what loading started
        TestSupport.drainStarted();
        main.findViewById(R.id.tv_check_all_theme_tourism).performClick();
        // Earlier starts were drained before the click, so the next started intent is the one from
        // the see-all link.
        Intent intent = TestSupport.nextStarted();
        assertEquals(AllCustomPlanActivity.class.getName(), intent.getComponent().getClassName());
        AllCustomPlanActivity activity = TestSupport.launch(AllCustomPlanActivity.class, intent);
        // With no theme extra, every plan in the store is expected and the theme label must read
        // 全部主题.
        List<String> all = serverNames(p -> true);
        assertTrue(TestSupport.waitFor(() -> shownNames(activity).equals(all), 10000));
        assertEquals("全部主题", ((TextView) activity.findViewById(R.id.right)).getText().toString());
    }
}
