/*
 * Exercises the custom plan detail screen: its overview and day tab, links from day rows to spots
 * and hotels, copying a share link, collecting through the server store, the snapshot mode used
 * for orders, and the chat entry for signed-out and signed-in users. openPlan launches a plan as
 * plan_type 1 and waits for the day-tab label 出发, so bound content is present before any
 * assertion. rowOf climbs from a text to its content_layout ancestor to reach the tappable day
 * row.
 */
package com.gardadex.milv.custom;

import static com.gardadex.milv.TestSupport.click;
import static com.gardadex.milv.TestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.customneed.CustomNeedActivity;
import com.gardadex.milv.register.LoginActivity;
import com.gardadex.milv.message.ChatActivity;
import com.gardadex.milv.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A custom plan's detail (with its day tab), collecting it, an order's snapshot and the chat. */
public class PlanDetailTest extends AppTest {

    /**
     * Launches a plan by its string id as plan_type 1 and returns once the content has been bound.
     */
    private static CustomPlanDetailActivity openPlan(String id) {
        CustomPlanDetailActivity plan = TestSupport.launch(CustomPlanDetailActivity.class,
                new Intent().putExtra("plan_id", id).putExtra("plan_type", 1));
        assertTrue(waitShown(plan, "出发"));
        return plan;
    }

    @Test
    public void planDetailShowsThePlanItsDaysAndLeadsToSpotsHotelsAndTheForm() {
        CustomPlanDetailActivity plan = openPlan("1");
        String text = TestSupport.allText(plan);
        // Checks the price shown with one decimal, the designer line, the comment count and the
        // day-tab title.
        assertTrue(text, text.contains("日本东京京都7日亲子游") && text.contains("¥12800.0")
                && text.contains("定制师：定制师林悦") && text.contains("2条评论") && text.contains("行程安排"));
        TestSupport.screenshot(plan, "custom-plan-detail");

        ViewPager pager = plan.findViewById(R.id.viewpager);
        // Switching without animation makes the day page current at once, so its rows bind before
        // the wait below.
        pager.setCurrentItem(1, false);
        assertTrue(waitShown(plan, "浅草寺"));
        assertTrue(TestSupport.allText(plan).contains("第1天"));
        TestSupport.screenshot(plan, "custom-plan-days");
        // The tap goes to the row container; tapping the text view alone might not reach the row's
        // click handler.
        click(rowOf(plan.getWindow().getDecorView(), "浅草寺"));
        Intent spot = TestSupport.nextStarted();
        assertEquals("com.gardadex.milv.destination.AttractionsDetailActivity", spot.getComponent().getClassName());
        // The day row for this spot leads to attraction 1.
        assertEquals(1, spot.getIntExtra("attraction_id", 0));
        click(rowOf(plan.getWindow().getDecorView(), "东京湾希尔顿酒店"));
        Intent hotel = TestSupport.nextStarted();
        // Hotel rows lead to the hotel detail with hotel_id 1.
        assertEquals(1, hotel.getIntExtra("hotel_id", 0));

        click(plan.findViewById(R.id.tv_commit));
        Intent form = TestSupport.nextStarted();
        assertEquals(CustomNeedActivity.class.getName(), form.getComponent().getClassName());
        // The plan id and its country are handed to the form so the request starts from this plan.
        assertEquals("1", form.getStringExtra("plan_id"));
        assertEquals("日本", form.getStringExtra("country"));
    }

    @Test
    public void shareCopiesALinkThatNamesThePlan() {
        // Plan 2 is used; the copied link is expected to end with its id.
        CustomPlanDetailActivity plan = openPlan("2");
        click(plan.findViewById(R.id.icon_share));
        // The share button opens a popup; its copy entry is found by text in the latest popup.
        click(TestSupport.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "复制链接"));
        ClipboardManager clip = (ClipboardManager) plan.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://wap.app-host.example/plan/detail?plan_id=2", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void collectingAPlanIsKeptByTheServerAndUncollectingRemovesIt() {
        // Collecting requires a signed-in user; user 1's rows are checked in the store.
        TestSupport.signIn(1);
        CustomPlanDetailActivity plan = openPlan("2");
        click(plan.findViewById(R.id.icon_collect));
        assertTrue(TestSupport.waitToast("收藏成功"));
        // Store rows with content_type 3 are this test's plan collections; exactly one is
        // expected, so a collect adds no duplicate row.
        List<?> rows = TestSupport.server().store.where("collects",
                c -> Store.n(c, "user_id") == 1 && Store.n(c, "content_type") == 3 && Store.n(c, "content_id") == 2);
        assertEquals(1, rows.size());

        // A second tap on the same icon uncollects, and the row must be gone.
        click(plan.findViewById(R.id.icon_collect));
        assertTrue(TestSupport.waitToast("取消收藏成功"));
        assertTrue(TestSupport.server().store.where("collects",
                c -> Store.n(c, "user_id") == 1 && Store.n(c, "content_type") == 3 && Store.n(c, "content_id") == 2).isEmpty());
    }

    @Test
    public void anOrdersPlanSnapshotShowsWithoutTheCustomButton() {
        TestSupport.signIn(1);
        // Even though isShowCustomBtn is true, is_snapshot with plan_type 2 is expected to hide
        // the button.
        CustomPlanDetailActivity plan = TestSupport.launch(CustomPlanDetailActivity.class, new Intent()
                .putExtra("plan_id", "C20260002").putExtra("plan_type", 2)
                .putExtra("isShowCustomBtn", true).putExtra("is_snapshot", true));
        assertTrue(waitShown(plan, "日本东京京都7日亲子游"));
        assertEquals(View.GONE, plan.findViewById(R.id.tv_commit).getVisibility());
    }

    @Test
    public void chatSignedOutGoesToLoginAndSignedInOpensTheChatPage() {
        CustomPlanDetailActivity out = openPlan("1");
        // Signed out, contacting the designer opens login and finishes the plan screen.
        click(out.findViewById(R.id.tv_contact));
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        assertTrue(out.isFinishing());

        TestSupport.signIn(1);
        // After signing in, the designer's own profile opens the chat as well.
        CustomDetailActivity designer = TestSupport.launch(CustomDetailActivity.class,
                new Intent().putExtra(CustomDetailActivity.CUSTOMER_ID, 1));
        assertTrue(waitShown(designer, "定制师林悦"));
        click(designer.findViewById(R.id.icon_service));
        Intent chat = TestSupport.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // designer 1 is user 2, the account the chat goes to
        assertTrue(chat.getStringExtra("url"), chat.getStringExtra("url").endsWith("&provider_id=2"));

        // The plan screen's contact button leads to the same designer account.
        CustomPlanDetailActivity in = openPlan("1");
        click(in.findViewById(R.id.tv_contact));
        Intent chat2 = TestSupport.nextStarted();
        assertTrue(chat2.getStringExtra("url"), chat2.getStringExtra("url").endsWith("&provider_id=2"));
        // The chat page is launched with the exact intent the plan screen started.
        ChatActivity page = TestSupport.launch(ChatActivity.class, chat2);
        TestSupport.idle(200);
        assertEquals("聊天", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.webview);
        // The page loads the url passed in the intent unchanged.
        assertEquals(chat2.getStringExtra("url"), web.getUrl());
        TestSupport.screenshot(page, "custom-chat");
        // The page stays open when the user is signed in.
        assertFalse(page.isFinishing());
    }

    /** The tappable day row that holds the given title. */
    private static View rowOf(View root, String title) {
        View view = TestSupport.withText(root, title);
        // Walks up the parents until the row container; returns null if the text or such an
        // ancestor is missing.
        while (view != null && view.getId() != R.id.content_layout) {
            view = (View) view.getParent();
        }
        return view;
    }
}
