/*
 * Robolectric tests for the group-tour screens, run through the real activities against the
 * in-process test server. Each test seeds the server's Store, then reads it back to check what the
 * app wrote. A test launches MainActivity, FollowDetailActivity or ChoosePriceDateActivity, taps
 * views, and checks shown text, started intents, toasts and the Store rows the app wrote. Server
 * replies arrive asynchronously, so list sizes are read from the adapters and polled with waitFor.
 * The private helpers at the end open the detail screen and, from its date row, the chooser. They
 * also find the page a ViewPager shows and tap a RecyclerView row once it is bound.
 */
package com.gardadex.milv.follow;

import static com.gardadex.milv.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.order.MyOrderActivity;
import com.gardadex.milv.destination.AttractionsDetailActivity;
import com.gardadex.milv.bean.PriceDateInfo;
import com.gardadex.milv.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

public class ToursTest extends AppTest {

    @Test
    public void toursTabPagesTheListAndHotDestinationChipsFilterIt() {
        // Eight copies of tour 2, each with its own product_sn. With the four seeded tours the
        // list then holds 12, more than the first load of 10 rows, so the scroll below must fetch
        // more.
        Store db = TestSupport.server().store;
        for (int i = 0; i < 8; i++) {
            JsonObject copy = db.byId("tours", 2).deepCopy();
            copy.addProperty("product_sn", "GT9" + i);
            db.insert("tours", copy);
        }
        MainActivity main = TestSupport.launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.follow_layout));
        RecyclerView list = main.findViewById(R.id.recyclerview);
        RecyclerView chips = main.findViewById(R.id.rv_hot_des);
        // count() is -1 until an adapter is set, so this only holds once both lists are filled: 10
        // tour rows and 4 hot-destination chips.
        assertTrue(TestSupport.waitFor(() -> count(list) == 10 && count(chips) == 4, 10000));
        assertTrue(TestSupport.allText(main).contains("日本本州经典6日跟团游"));
        TestSupport.screenshot(main, "follow-tours-tab");

        // A scroll far past the end reaches the bottom and loads the remaining 2 rows (10 + 2 =
        // 12).
        list.scrollBy(0, 100000);
        assertTrue(TestSupport.waitFor(() -> count(list) == 12, 10000));

        // Chip 0 narrows the list to the single Japan tour. Chip 2 leaves two tours, and the
        // Thailand title must not be among them.
        clickItem(chips, 0);
        assertTrue(TestSupport.waitFor(() -> count(list) == 1, 10000));
        assertTrue(TestSupport.allText(main).contains("日本本州经典6日跟团游"));
        clickItem(chips, 2);
        TestSupport.screenshot(main, "follow-tours-chips");
        assertTrue(TestSupport.waitFor(() -> count(list) == 2, 10000));
        assertFalse(TestSupport.allText(main).contains("泰国曼谷芭提雅5日游"));

        // The first row of the filtered list is tour 1, so the detail intent carries 1 as
        // TRAVEL_ID.
        clickItem(list, 0);
        Intent detail = TestSupport.nextStarted();
        assertEquals(FollowDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra(FollowDetailActivity.TRAVEL_ID, 0));
    }

    @Test
    public void searchConditionsComeBackToTheTabAndReloadOnlyMatchingTours() {
        MainActivity main = TestSupport.launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.follow_layout));
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Unfiltered, the tab shows the 4 seeded tours. The search icon's intent is captured and
        // launched by hand, since Robolectric only records started activities.
        assertTrue(TestSupport.waitFor(() -> count(list) == 4, 10000));
        click(main.findViewById(R.id.icon_search_condition));
        Intent intent = TestSupport.nextStarted();
        assertEquals(SearchConditionActivity.class.getName(), intent.getComponent().getClassName());

        SearchConditionActivity condition = TestSupport.launch(SearchConditionActivity.class, intent);
        // Options are picked by row index: day row 1 and price row 3. Confirming finishes the
        // condition screen and hands the conditions back to the tab.
        clickItem(condition.findViewById(R.id.rv_day), 1);
        clickItem(condition.findViewById(R.id.rv_price), 3);
        TestSupport.idle(100);
        TestSupport.screenshot(condition, "follow-search-condition");
        click(condition.findViewById(R.id.tv_confirm));
        assertTrue(condition.isFinishing());

        // 4-6 days and 6000~10000 yuan: only the 6-day Japan tour
        assertTrue(TestSupport.waitFor(() -> count(list) == 1, 10000));
        String shown = TestSupport.allText(main);
        // The chosen conditions are echoed on the tab as labels, so the text must hold the title
        // and both labels.
        assertTrue(shown, shown.contains("日本本州经典6日跟团游") && shown.contains("4-6天") && shown.contains("6000~10000"));

        // Tapping this condition label changes the query so that two tours match again.
        click(main.findViewById(R.id.ll_search_text2));
        assertTrue(TestSupport.waitFor(() -> count(list) == 2, 10000));
    }

    @Test
    public void tourDetailShowsPackagesDatesDayPlanAndComments() {
        // openDetail() waits for the default package name, so the data has arrived before the text
        // is read. 评论(2) is tour 1's comment count.
        FollowDetailActivity detail = openDetail();
        String shown = TestSupport.allText(detail);
        assertTrue(shown, shown.contains("日本本州经典6日跟团游") && shown.contains("￥6999元起")
                && shown.contains("标准套餐") && shown.contains("跟团游ID：1") && shown.contains("评论(2)"));
        RecyclerView dates = detail.findViewById(R.id.recyclerview);
        // The date strip holds the default package's 5 departure dates.
        assertEquals(5, count(dates));
        TestSupport.screenshot(detail, "follow-detail");

        // The package picker is a dialog with a NumberPicker. Value 1 selects the second package:
        // its name shows and its dates replace the strip, 5 becoming 3.
        click(detail.findViewById(R.id.package_layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        TestSupport.find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        TestSupport.withText(picker.getWindow().getDecorView(), "确认").performClick();
        TestSupport.idle(100);
        assertTrue(TestSupport.allText(detail).contains("豪华套餐"));
        assertEquals(3, count(dates));

        ViewPager pager = detail.findViewById(R.id.viewpager);
        ((android.support.design.widget.AppBarLayout) detail.findViewById(R.id.appbar_layout)).setExpanded(false, false);
        pager.setCurrentItem(1, false);
        TestSupport.idle(200);
        RecyclerView plan = (RecyclerView) visiblePage(pager).findViewById(R.id.recyclerview);
        assertTrue(TestSupport.allText(detail).contains("浅草寺"));
        TestSupport.screenshot(detail, "follow-detail-plan");
        // The matching text view sits inside the row. Walking up its parents to content_layout
        // reaches the view with the click listener, which starts the attraction detail for
        // attraction 1.
        View row = TestSupport.withText(plan, "浅草寺");
        while (row.getId() != R.id.content_layout) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent spot = TestSupport.nextStarted();
        assertEquals(AttractionsDetailActivity.class.getName(), spot.getComponent().getClassName());
        assertEquals(1, spot.getIntExtra("attraction_id", 0));

        // Page 4 holds the comments, which load when the page is shown, so the text is polled.
        pager.setCurrentItem(4, false);
        assertTrue(TestSupport.waitShown(detail, "富士山温泉酒店很棒！"));
        assertTrue(TestSupport.allText(detail).contains("导游很专业，行程安排合理。"));
        TestSupport.screenshot(detail, "follow-detail-comments");
    }

    @Test
    public void tourWithoutPackagesOpensAndHasNoDatesToBook() {
        // Tour 2 is given an empty package array before its detail opens, so the screen has no
        // package and no dates.
        JsonObject bare = TestSupport.server().store.byId("tours", 2);
        bare.add("package", new com.google.gson.JsonArray());
        FollowDetailActivity detail = openDetail(2);
        // The comment count showing means the detail has loaded. Both rows then refuse with a
        // toast and start nothing, so nextStarted() is null.
        assertTrue(TestSupport.waitShown(detail, "评论(1)"));
        click(detail.findViewById(R.id.package_layout));
        assertEquals("暂无方案可选", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.layout_date));
        assertEquals("暂无可选出行日期", ShadowToast.getTextOfLatestToast());
        assertEquals(null, TestSupport.nextStarted());
    }

    @Test
    public void signedInUserUncollectsAndCollectsATour() {
        TestSupport.launch(MainActivity.class, new Intent());
        TestSupport.signIn(1);
        FollowDetailActivity detail = openDetail();
        ImageView icon = detail.findViewById(R.id.icon_collect);
        // user 1 has collected tour 1 in the seed
        assertEquals(R.mipmap.icon_collected, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Each tap toggles the collect. The first removes the seeded row and swaps the icon; the
        // second inserts a row and swaps it back. Store rows are counted after each toast.
        click(icon);
        assertTrue(TestSupport.waitToast("取消收藏成功"));
        assertEquals(0, tourCollects());
        assertEquals(R.mipmap.icon_collect, shadowOf(icon.getDrawable()).getCreatedFromResId());

        click(icon);
        assertTrue(TestSupport.waitToast("收藏成功"));
        assertEquals(1, tourCollects());
        assertEquals(R.mipmap.icon_collected, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * Counts collect rows for user 1 and content 1 with content_type 4.
     */
    private static int tourCollects() {
        return TestSupport.server().store.where("collects", c -> Store.n(c, "user_id") == 1
                && Store.n(c, "content_type") == 4 && Store.n(c, "content_id") == 1).size();
    }

    @Test
    public void signedOutCollectFailsAndKeepsTheIcon() {
        // Without signIn the request fails with a toast, and the Store must hold no collect row
        // for tour 1 under user_id 0.
        FollowDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.icon_collect));
        assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast("收藏失败"), 10000));
        assertTrue(TestSupport.server().store.all("collects").stream().noneMatch(c -> Store.n(c, "content_type") == 4
                && Store.n(c, "content_id") == 1 && Store.n(c, "user_id") == 0));
    }

    @Test
    public void shareCopiesTheLinkAndServiceCallOpensTheDialer() throws Exception {
        FollowDetailActivity detail = openDetail();
        // The share menu is the latest PopupWindow, found through the application shadow. One
        // option is tapped first, then the menu is reopened to copy the link.
        click(detail.findViewById(R.id.share_icon));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        TestSupport.withText(share.getContentView(), "微信好友").performClick();
        TestSupport.idle(100);
        click(detail.findViewById(R.id.share_icon));
        TestSupport.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "复制链接").performClick();
        TestSupport.idle(100);
        assertEquals("链接已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with group_id=1, the id of the opened tour.
        assertEquals("http://wap.example/plan/detail?group_id=1", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The service icon asks for confirmation first. Only the positive button starts the dial
        // intent, which is polled for up to 2 seconds.
        click(detail.findViewById(R.id.icon_service));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = TestSupport.waitStarted(2000);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getData().toString());
    }

    @Test
    public void bookingADateWithTravellersCreatesTheOrderAndOpensMyOrders() {
        TestSupport.launch(MainActivity.class, new Intent());
        TestSupport.signIn(1);
        // Two adult taps and one kid tap set the travellers to 2 and 1 before a day is picked.
        ChoosePriceDateActivity choose = openChooser();
        click(choose.findViewById(R.id.icon_adult_add));
        click(choose.findViewById(R.id.icon_adult_add));
        click(choose.findViewById(R.id.icon_kid_add));
        pickFirstPricedDay(choose);
        String shown = TestSupport.allText(choose);
        // 13998.0 is 2 × 6999, the two adults' total.
        assertTrue(shown, shown.contains("13998.0") && shown.contains("4999.0"));
        TestSupport.screenshot(choose, "follow-choose-date");

        // Taking the count before committing lets the check expect exactly one new order, read as
        // the last row.
        int before = TestSupport.server().store.all("orders").size();
        click(choose.findViewById(R.id.tv_commit));
        assertTrue(TestSupport.waitToast("提交成功"));
        List<JsonObject> orders = TestSupport.server().store.all("orders");
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(1, Store.n(order, "user_id"));
        assertEquals(2, Store.n(order, "adult_num"));
        assertEquals(1, Store.n(order, "children_num"));
        assertEquals(101, Store.n(order, "travel_package_id"));

        Intent next = TestSupport.waitStarted(10000);
        assertNotNull(next);
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("order_type", 0));
    }

    @Test
    public void bookingWithoutAnAdultOrAPricedDayIsRefused() throws Exception {
        TestSupport.launch(MainActivity.class, new Intent());
        TestSupport.signIn(1);
        ChoosePriceDateActivity choose = openChooser();
        int before = TestSupport.server().store.all("orders").size();
        // The first chooser has a priced day but no adult and is refused for the adult count. The
        // second has one adult but no day tapped and is refused for the missing price. Neither
        // writes an order.
        pickFirstPricedDay(choose);
        click(choose.findViewById(R.id.tv_commit));
        // The refusal toast is read directly after a short idle rather than polled.
        TestSupport.idle(300);
        assertEquals("成人数量不能为0", ShadowToast.getTextOfLatestToast());

        ChoosePriceDateActivity other = openChooser();
        click(other.findViewById(R.id.icon_adult_add));
        click(other.findViewById(R.id.tv_commit));
        TestSupport.idle(300);
        assertEquals("该日期暂时没有报价，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestSupport.server().store.all("orders").size());
    }

    // ---- helpers ----

    private FollowDetailActivity openDetail() {
        // Waits for the default package name, so callers get a detail whose data has loaded.
        FollowDetailActivity detail = openDetail(1);
        assertTrue(TestSupport.waitShown(detail, "标准套餐"));
        return detail;
    }

    private FollowDetailActivity openDetail(int id) {
        // Launches the given tour id without waiting for any data.
        Intent intent = new Intent().putExtra(FollowDetailActivity.TRAVEL_ID, id);
        return TestSupport.launch(FollowDetailActivity.class, intent);
    }

    /** From the detail's date row, as the user opens it. */
    private ChoosePriceDateActivity openChooser() {
        FollowDetailActivity detail = openDetail();
        // The intent the date row starts is captured and launched by hand, so the chooser gets the
        // extras the detail screen put on it.
        click(detail.findViewById(R.id.layout_date));
        Intent intent = TestSupport.nextStarted();
        assertEquals(ChoosePriceDateActivity.class.getName(), intent.getComponent().getClassName());
        return TestSupport.launch(ChoosePriceDateActivity.class, intent);
    }

    /** Pages the calendar forward until a priced day shows, and taps it. */
    private void pickFirstPricedDay(ChoosePriceDateActivity choose) {
        ViewPager pager = choose.findViewById(R.id.viewpager);
        // At most three calendar months are tried. Each round idles first, so the page reached by
        // icon_right has laid out its days before its adapter is read.
        for (int month = 0; month < 3; month++) {
            TestSupport.idle(100);
            RecyclerView days = (RecyclerView) visiblePage(pager).findViewById(R.id.recyclerview);
            List<PriceDateInfo> cells = cells(days.getAdapter());
            for (int i = 0; i < cells.size(); i++) {
                // A cell counts as bookable when its type is 2 and it carries a price bean. Its
                // index in the adapter data is also its row position.
                if (cells.get(i).getType() == 2 && cells.get(i).getFollowTravelPriceBean() != null) {
                    clickItem(days, i);
                    TestSupport.idle(100);
                    return;
                }
            }
            click(choose.findViewById(R.id.icon_right));
        }
        // Reached only when none of the three pages had such a cell.
        throw new AssertionError("no priced day within three months");
    }

    @SuppressWarnings("unchecked")
    private static List<PriceDateInfo> cells(RecyclerView.Adapter<?> adapter) {
        try {
            // The adapter keeps its rows in BaseQuickAdapter's private mData field, so reflection
            // reads that list. A missing field fails the test with AssertionError.
            Field data = com.chad.library.adapter.base.BaseQuickAdapter.class.getDeclaredField("mData");
            data.setAccessible(true);
            return (List<PriceDateInfo>) data.get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ViewPager's children are not ordered by page index, so the shown page is the child whose
     * left edge equals the scroll offset. For example, with 1080 px pages and scrollX 1080, the
     * child at left 1080 is picked. Zero width marks a child not laid out yet. Falls back to the
     * first child.
     */
    private static View visiblePage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == 0 && child.getWidth() > 0) {
                return child;
            }
        }
        return pager.getChildAt(0);
    }

    private static int count(RecyclerView rv) {
        // Returns -1 without an adapter, so no count polled in waitFor can match a list that is
        // still unset.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static void clickItem(RecyclerView rv, int position) {
        // A row has a view holder only once it is laid out. Scrolling to it and idling binds it,
        // and a null holder fails the test with the row number.
        rv.scrollToPosition(position);
        TestSupport.idle(50);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        click(holder.itemView);
    }
}
