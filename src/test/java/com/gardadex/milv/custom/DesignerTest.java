/*
 * Checks the designer screens against the server's seeded data: the designer list and its name
 * search, a designer's profile with links to plans, comments and the request form, the comment
 * list with its empty state, and a designer's plan list. Each test launches a screen, waits until
 * seeded text appears, then taps items and checks the intents the screen starts. Those intents are
 * taken one by one with nextStarted; the target screens are not launched.
 */
package com.gardadex.milv.custom;

import static com.gardadex.milv.TestSupport.click;
import static com.gardadex.milv.TestSupport.waitShown;
import static com.gardadex.milv.TestSupport.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.customneed.CustomNeedActivity;
import com.gardadex.milv.search.SearchItemActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Designers: the list, a profile, their comments and their plans. */
public class DesignerTest extends AppTest {

    @Test
    public void designerListShowsTheServersDesignersAndSearchesByName() throws Exception {
        // Building through a controller keeps it at hand, so a new intent can be delivered to the
        // same list later.
        ActivityController<CustomListActivity> controller =
                Robolectric.buildActivity(CustomListActivity.class, new Intent()).setup();
        CustomListActivity list = controller.get();
        // Waiting for one designer's name means the list has loaded before all its text is read.
        assertTrue(waitShown(list, "定制师苏小禾"));
        String text = TestSupport.allText(list);
        assertTrue(text, text.contains("定制师林悦") && text.contains("定制师陈默") && text.contains("十年日本与欧洲线路经验"));
        TestSupport.screenshot(list, "custom-list");

        click(list.findViewById(R.id.icon_search));
        Intent search = TestSupport.nextStarted();
        assertEquals(SearchItemActivity.class.getName(), search.getComponent().getClassName());
        // The search screen receives its mode as search_type inside a bundle stored under the key
        // EXTRA; 4 is the value this list sends.
        assertEquals(4, search.getBundleExtra("EXTRA").getInt("search_type"));

        // the search screen comes back with the chosen name (the list is singleTop)
        controller.newIntent(new Intent(list, CustomListActivity.class).putExtra(CustomListActivity.CUSTOMER_NAME, "陈默"));
        // The wait ends once a designer who doesn't match the name disappears, showing the list
        // was reloaded with the filter.
        assertTrue(TestSupport.waitFor(() -> !TestSupport.allText(list).contains("定制师林悦"), 10000));
        assertTrue(TestSupport.allText(list).contains("定制师陈默"));

        // After filtering, the first row is the matching designer, whose customer_id is 2.
        clickRow(list.findViewById(R.id.recyclerview), 0);
        Intent detail = TestSupport.nextStarted();
        assertEquals(CustomDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("customer_id", 0));
    }

    @Test
    public void designerProfileShowsTheDesignerAndLeadsToPlansCommentsAndTheForm() throws Exception {
        // Designer 1 is opened; this designer's plans and comments are the ones expected below.
        CustomDetailActivity detail = TestSupport.launch(CustomDetailActivity.class,
                new Intent().putExtra(CustomDetailActivity.CUSTOMER_ID, 1));
        assertTrue(waitShown(detail, "日本东京京都7日亲子游"));
        String text = TestSupport.allText(detail);
        assertTrue(text, text.contains("定制师林悦") && text.contains("(上海)") && text.contains("十年日本与欧洲线路经验")
                && text.contains("法国巴黎8日浪漫蜜月"));
        // A plan belonging to another designer must not appear on this profile.
        assertFalse(text, text.contains("泰国曼谷5日美食之旅"));
        TestSupport.screenshot(detail, "custom-detail");

        clickRow(detail.findViewById(R.id.recyclerview), 0);
        Intent plan = TestSupport.nextStarted();
        assertEquals(CustomPlanDetailActivity.class.getName(), plan.getComponent().getClassName());
        // The plan id travels as a string extra, unlike the integer designer id.
        assertEquals("1", plan.getStringExtra("plan_id"));

        click(detail.findViewById(R.id.tv_check_all_comment));
        // The comment list receives the designer id as an integer under its own constant.
        assertEquals(1, TestSupport.nextStarted().getIntExtra(CustomCommentListActivity.CUSTOMER_ID, 0));
        click(detail.findViewById(R.id.tv_check_all_plan));
        Intent plans = TestSupport.nextStarted();
        assertEquals(CustomPlanListActivity.class.getName(), plans.getComponent().getClassName());
        click(detail.findViewById(R.id.tv_find_custom));
        Intent form = TestSupport.nextStarted();
        assertEquals(CustomNeedActivity.class.getName(), form.getComponent().getClassName());
        // The form gets the designer as provider_id, passed as a string.
        assertEquals("1", form.getStringExtra("provider_id"));
    }

    @Test
    public void commentsListShowsTheDesignersCommentsOrTheEmptyView() throws Exception {
        CustomCommentListActivity comments = TestSupport.launch(CustomCommentListActivity.class,
                new Intent().putExtra(CustomCommentListActivity.CUSTOMER_ID, 1));
        // Waiting for one comment of designer 1 ensures the list has loaded before the exclusion
        // check.
        assertTrue(waitShown(comments, "响应很快，方案改了三次都很耐心。"));
        String text = TestSupport.allText(comments);
        assertTrue(text, text.contains("林悦安排的亲子行程非常贴心，孩子玩得很开心！"));
        // A comment written for another designer must be absent.
        assertFalse(text, text.contains("曼谷美食路线很赞。"));
        TestSupport.screenshot(comments, "custom-comments");

        // Designer 3 has no comments, so the empty view should appear instead of rows.
        CustomCommentListActivity none = TestSupport.launch(CustomCommentListActivity.class,
                new Intent().putExtra(CustomCommentListActivity.CUSTOMER_ID, 3));
        View empty = none.findViewById(R.id.ll_empty_view);
        assertTrue(TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void planListShowsTheDesignersPlansAndOpensOne() throws Exception {
        // Designer 2's plans; a plan of designer 1 is checked to be absent below.
        CustomPlanListActivity plans = TestSupport.launch(CustomPlanListActivity.class,
                new Intent().putExtra("customer_id", 2));
        assertTrue(waitShown(plans, "澳大利亚悉尼9日海岛度假"));
        String text = TestSupport.allText(plans);
        assertTrue(text, text.contains("泰国曼谷5日美食之旅"));
        assertFalse(text, text.contains("日本东京京都7日亲子游"));
        TestSupport.screenshot(plans, "custom-plans");

        clickRow(plans.findViewById(R.id.recyclerview), 0);
        Intent plan = TestSupport.nextStarted();
        assertEquals(CustomPlanDetailActivity.class.getName(), plan.getComponent().getClassName());
        assertNotNull(plan.getStringExtra("plan_id"));
        // Plans opened from this list carry plan_type 1.
        assertEquals(1, plan.getIntExtra("plan_type", 0));
    }
}
