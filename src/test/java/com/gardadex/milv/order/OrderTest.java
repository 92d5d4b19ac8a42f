/*
 * Exercises the order screens for signed-in user 1 against the test server's store: the order
 * lists, the custom and group order details, and the action each state offers. Each case launches
 * a detail with an orderId and an orderState, taps the state button or a pay record, and reads
 * back the intent the app started. It then checks the stored order, found by order_sn through the
 * order helper. Child screens are launched by hand from the started intents, and their result
 * codes are handed back through Robolectric shadows to check that the parent finishes. The list
 * helper switches the pager and finds the fragment of the page's type to reach its RecyclerView.
 */
package com.gardadex.milv.order;

import static com.gardadex.milv.TestSupport.click;
import static com.gardadex.milv.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.order.custom.CustomOrderDetailActivity;
import com.gardadex.milv.order.follow.FollowOrderDetailActivity;
import com.gardadex.milv.server.Store;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders and their detail: cancel, confirm the plan, sign, pay, pay offline, rate. */
public class OrderTest extends AppTest {

    /**
     * Every case runs as user 1. The list test depends on this to hide an order copied to user 2.
     */
    @Before
    public void signedIn() {
        TestSupport.signIn(1);
    }

    @Test
    public void myOrdersListsOnlyTheUsersOwnOrdersAndOpensTheDetail() {
        // A deep copy of order 1 is given to user 2 with its own sn and destination, so it sits in
        // the store beside user 1's orders.
        JsonObject other = TestSupport.server().store.byId("orders", 1).deepCopy();
        other.addProperty("order_sn", "C29990001");
        other.addProperty("user_id", 2);
        other.addProperty("destination", "冰岛");
        TestSupport.server().store.insert("orders", other);

        MyOrderActivity orders = TestSupport.launch(MyOrderActivity.class, new Intent());
        assertTrue(TestSupport.waitShown(orders, "待签合同"));
        RecyclerView custom = list(orders, 0);
        // Seven rows, with the copied order's destination absent from the screen, show that the
        // user 2 order was left out.
        assertTrue(TestSupport.waitFor(() -> custom.getAdapter().getItemCount() == 7, 10000));
        assertFalse(TestSupport.allText(orders).contains("冰岛"));
        TestSupport.screenshot(orders, "order-my-orders");

        click(row(custom, 0));
        // The detail gets the order's sn and state as extras, the same pair the customDetail
        // helper passes.
        Intent detail = TestSupport.started(CustomOrderDetailActivity.class);
        assertEquals("C20260007", detail.getStringExtra("orderId"));
        assertEquals(7, detail.getIntExtra("orderState", 0));

        // a booked group tour opens the orders on the group tab
        MyOrderActivity group = TestSupport.launch(MyOrderActivity.class, new Intent().putExtra("order_type", 1));
        // order_type 1 in the launch intent must select pager page 1, the group tab.
        assertEquals(1, ((ViewPager) group.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView follow = list(group, 1);
        // The wait's result is not asserted. The next line asserts the count and prints the screen
        // text if it fails.
        TestSupport.waitFor(() -> follow.getAdapter() != null && follow.getAdapter().getItemCount() == 5, 10000);
        assertEquals(TestSupport.allText(group), 5, follow.getAdapter().getItemCount());
    }

    @Test
    public void orderDetailShowsPlanPayRecordsAndContracts() {
        // Order C20260003 in state 3 must offer signing, list both pay records with the final one
        // unpaid, and show its contract as unsigned.
        CustomOrderDetailActivity custom = customDetail("C20260003", 3);
        assertTrue(TestSupport.waitShown(custom, "去签署合同"));
        String text = TestSupport.allText(custom);
        assertTrue(text, text.contains("定制师林悦") && text.contains("定金") && text.contains("5120.0 元")
                && text.contains("尾款") && text.contains("未支付") && text.contains("定制旅游合同 | 未签署"));
        TestSupport.screenshot(custom, "order-custom-detail");
        // 待出行: the list sits higher up the page and still shows both records
        CustomOrderDetailActivity travelling = customDetail("C20260004", 4);
        // The second wait passes the screen text as the message, so a failure shows what was
        // drawn.
        assertTrue(TestSupport.waitShown(travelling, "定金"));
        assertTrue(TestSupport.allText(travelling), TestSupport.waitShown(travelling, "尾款"));

        // The group order in state 3 must show its departure city, one paid full payment and its
        // contract.
        FollowOrderDetailActivity group = followDetail("G20260009", 3);
        assertTrue(TestSupport.waitShown(group, "去签署合同"));
        text = TestSupport.allText(group);
        assertTrue(text, text.contains("出发地：上海") && text.contains("全款") && text.contains("已支付")
                && text.contains("跟团游旅游合同"));
        TestSupport.screenshot(group, "order-follow-detail");

        CustomOrderDetailActivity closed = customDetail("C20260007", 7);
        // State 7 is the closed state that the cancel cases below set.
        assertTrue(TestSupport.waitShown(closed, "订单已关闭"));
    }

    @Test
    public void cancellingAPendingOrderClosesIt() {
        CustomOrderDetailActivity detail = customDetail("C20260001", 1);
        assertTrue(TestSupport.waitShown(detail, "取消订单"));
        TestSupport.screenshot(detail, "order-custom-detail-pending");
        // A custom order in state 1 cancels with no dialog. Its status must become 7 in the store,
        // and the screen must finish.
        click(detail.findViewById(R.id.tv_cancel_order));
        assertTrue(TestSupport.waitToastContaining("取消成功"));
        assertEquals(7, Store.n(order("C20260001"), "order_status"));
        assertTrue(TestSupport.waitFor(detail::isFinishing, 4000));

        // a group order in state 1 too, after a confirmation
        FollowOrderDetailActivity group = followDetail("G20260008", 1);
        assertTrue(TestSupport.waitShown(group, "取消订单"));
        // The group order asks for confirmation first, so the dialog's positive button is pressed.
        // The status change is waited for rather than read at once.
        click(group.findViewById(R.id.tv_cancel_order));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.waitFor(() -> Store.n(order("G20260008"), "order_status") == 7, 10000));
    }

    @Test
    public void cancellingInAnotherStateShowsTheStateIsWrong() {
        // Built with an ActivityController instead of TestSupport.launch, so the screen can be
        // paused and resumed later.
        org.robolectric.android.controller.ActivityController<CustomOrderDetailActivity> screen =
                Robolectric.buildActivity(CustomOrderDetailActivity.class,
                        new Intent().putExtra("orderId", "C20260001").putExtra("orderState", 1)).setup();
        CustomOrderDetailActivity detail = screen.get();
        assertTrue(TestSupport.waitShown(detail, "取消订单"));
        // the designer sends a plan meanwhile: the server refuses the cancel
        order("C20260001").addProperty("order_status", 2);
        // Setting status 2 in the store leaves the screen showing state 1 while the server holds
        // 2, and the refused cancel must leave 2 in place.
        click(detail.findViewById(R.id.tv_cancel_order));
        assertTrue(TestSupport.waitToastContaining("订单状态有误"));
        assertEquals(2, Store.n(order("C20260001"), "order_status"));

        // once the screen has reloaded the new state, the app itself refuses
        ShadowToast.reset();
        // The toast record is reset so the second wait cannot match the first refusal. Pausing and
        // resuming makes the screen reload, and waiting for the pay-records heading shows the
        // reload has finished.
        screen.pause().resume();
        assertTrue(TestSupport.waitShown(detail, "付款记录"));
        // This time the screen already knows state 2, and the status must still be 2 afterwards.
        click(detail.findViewById(R.id.tv_cancel_order));
        assertTrue(TestSupport.waitToastContaining("订单状态有误"));
        assertEquals(2, Store.n(order("C20260001"), "order_status"));
    }

    @Test
    public void confirmingThePlanMovesTheOrderToSigning() {
        CustomOrderDetailActivity detail = customDetail("C20260002", 2);
        assertTrue(TestSupport.waitShown(detail, "确定方案"));
        // In state 2 the state button confirms the plan. Status goes from 2 to 3, and the screen
        // redraws with the sign button and the contract.
        click(detail.findViewById(R.id.tv_order_state));
        assertTrue(TestSupport.waitToastContaining("确认成功"));
        assertEquals(3, Store.n(order("C20260002"), "order_status"));
        assertTrue(TestSupport.waitShown(detail, "去签署合同"));
        assertTrue(TestSupport.allText(detail).contains("定制旅游合同"));
    }

    @Test
    public void signingAContractChecksTheIdentityAndOpensTheSignPage() {
        FollowOrderDetailActivity detail = followDetail("G20260009", 3);
        assertTrue(TestSupport.waitShown(detail, "去签署合同"));
        // In state 3 the state button opens signing with the order's agreement id, 91 for this
        // order.
        click(detail.findViewById(R.id.tv_order_state));
        Intent signIntent = TestSupport.started(SignContractActivity.class);
        assertEquals("91", signIntent.getStringExtra("agreement_id"));
        // The sign screen is launched from the started intent, and all four fields are filled,
        // with card type index 0, before the commit.
        SignContractActivity sign = TestSupport.launch(SignContractActivity.class, signIntent);
        ((EditText) sign.findViewById(R.id.edt_card_number)).setText("110101199001011234");
        ((Spinner) sign.findViewById(R.id.edt_card_type)).setSelection(0);
        ((EditText) sign.findViewById(R.id.edt_name)).setText("张三");
        ((EditText) sign.findViewById(R.id.edt_phone_number)).setText("13800000000");
        TestSupport.screenshot(sign, "order-sign-contract");
        click(sign.findViewById(R.id.tv_commit));

        // A valid commit must confirm the agreement (confirm_status 1), move the order from 3 to
        // 4, and open the contract page with the agreement's file path as its url.
        Intent pageIntent = TestSupport.started(OrderContractActivity.class);
        JsonObject agreement = Store.arr(order("G20260009"), "agreements").get(0).getAsJsonObject();
        assertEquals(Store.s(agreement, "agreement_file_path"), pageIntent.getStringExtra("url"));
        assertEquals(1, Store.n(agreement, "confirm_status"));
        assertEquals(4, Store.n(order("G20260009"), "order_status"));

        OrderContractActivity page = TestSupport.launch(OrderContractActivity.class, pageIntent);
        assertEquals("合同详情", text(page, R.id.tv_title));
        click(page.findViewById(R.id.left_layout));
        // The contract page's result code is handed back to the sign screen, which must then
        // finish.
        shadowOf(sign).receiveResult(pageIntent, shadowOf(page).getResultCode(), null);
        assertTrue(sign.isFinishing());
    }

    @Test
    public void signingWithAnEmptyIdNumberOrNoCardTypeIsRefused() {
        // The sign screen is launched directly for a custom order's agreement 31, so no detail
        // screen is involved.
        Intent intent = new Intent().putExtra("agreement_id", "31").putExtra("order_sn", "C20260003")
                .putExtra("order_type", "custom");
        SignContractActivity sign = TestSupport.launch(SignContractActivity.class, intent);
        ((EditText) sign.findViewById(R.id.edt_name)).setText("张三");
        ((EditText) sign.findViewById(R.id.edt_phone_number)).setText("13800000000");
        // With the id number blank, the commit stops at the id-number check.
        click(sign.findViewById(R.id.tv_commit));
        assertTrue(TestSupport.waitToastContaining("证件号不能为空"));

        // the card type starts on the hidden prompt entry
        assertEquals(4, ((Spinner) sign.findViewById(R.id.edt_card_type)).getAdapter().getCount());
        ((EditText) sign.findViewById(R.id.edt_card_number)).setText("110101199001011234");
        // The spinner is left untouched, so the commit now fails on the card type even though the
        // id number is filled.
        click(sign.findViewById(R.id.tv_commit));
        assertTrue(TestSupport.waitToastContaining("请选择证件类型"));
        TestSupport.idle(300);
        // After both refusals the agreement must still have confirm_status 0. The idle leaves time
        // for any request to land first.
        assertEquals(0, Store.n(Store.arr(order("C20260003"), "agreements").get(0).getAsJsonObject(), "confirm_status"));
    }

    @Test
    public void payingAGroupOrderShowsItsAmountAndAnUnpaidSdkLeavesItUnpaid() {
        FollowOrderDetailActivity detail = followDetail("G20260012", 2);
        // G20260012 in state 2 shows a 13998.0 record as its first row, and tapping it opens
        // payment.
        assertTrue(TestSupport.waitShown(detail, "13998.0 元"));
        click(row(detail.findViewById(R.id.recyclerview), 0));
        Intent payIntent = TestSupport.started(OrderPayActivity.class);
        // The amount travels in hundredths: 13998.00 × 100 = 1399800.
        assertEquals(1399800, payIntent.getIntExtra("order_pay_money", 0));
        OrderPayActivity pay = TestSupport.launch(OrderPayActivity.class, payIntent);
        assertTrue(TestSupport.waitShown(pay, "本单可抵扣"));
        assertEquals("13998.00", text(pay, R.id.tv_price));
        // The 5000 figure is user 1's virtual_money in the store, and it must be unchanged at the
        // end.
        assertTrue(TestSupport.allText(pay).contains("共 5000 驴币，本单可抵扣 5000 驴币"));

        // a coupon from the server's list lowers the price
        click(pay.findViewById(R.id.ll_discount_coupon));
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        click(row(coupons, 0));
        // Choosing the first coupon lowers 13998.00 by 300, to 13698.00.
        assertTrue(TestSupport.waitFor(() -> "13698.00".equals(text(pay, R.id.tv_price)), 10000));
        assertEquals("满5000减300", text(pay, R.id.tv_discountCoupon_title));
        TestSupport.screenshot(pay, "order-pay");

        click(pay.findViewById(R.id.layout_zhifubao));
        click(pay.findViewById(R.id.tv_order_pay));
        // The first method's failure must keep the pay screen open for another try.
        assertTrue(TestSupport.waitToastContaining("支付失败"));
        assertFalse(pay.isFinishing());
        // WeChat gets its prepay order from the server but is not installed; the bank app neither
        TestSupport.idle(3100);
        click(pay.findViewById(R.id.layout_wechat));
        click(pay.findViewById(R.id.tv_order_pay));
        TestSupport.idle(1000);
        // The second method gets no further, and the screen must still be open.
        assertFalse(pay.isFinishing());
        TestSupport.idle(2100);
        click(pay.findViewById(R.id.layout_longyeyinhang));
        click(pay.findViewById(R.id.tv_order_pay));
        // The third method must report that its app is missing.
        assertTrue(TestSupport.waitToastContaining("没安装农行掌银"));
        // After three unfinished attempts the record stays at pay_status 0 and the user still
        // holds 5000, so neither the coupon nor the virtual money was spent.
        JsonObject record = Store.arr(order("G20260012"), "pay_records").get(0).getAsJsonObject();
        assertEquals(0, Store.n(record, "pay_status"));
        assertEquals(5000, Store.n(TestSupport.server().store.byId("users", 1), "virtual_money"));
    }

    @Test
    public void payingOfflineSendsTheTransferAndReceiptForChecking() throws Exception {
        // Camera and storage are granted up front, so the photo tap is not held back by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.hostUploadService();
        CustomOrderDetailActivity detail = customDetail("C20260003", 3);
        assertTrue(TestSupport.waitShown(detail, "尾款"));
        // Row 1 is the unpaid final payment, which the pay screen shows as 20480.00.
        click(row(detail.findViewById(R.id.recyclerview), 1));
        Intent payIntent = TestSupport.started(OrderPayActivity.class);
        OrderPayActivity pay = TestSupport.launch(OrderPayActivity.class, payIntent);
        assertTrue(TestSupport.waitShown(pay, "本单可抵扣"));
        assertEquals("20480.00", text(pay, R.id.tv_price));
        click(pay.findViewById(R.id.layout_offline));
        click(pay.findViewById(R.id.tv_order_pay));

        Intent offIntent = TestSupport.started(OffLinePayActivity.class);
        assertEquals("32", offIntent.getStringExtra("order_id"));
        OffLinePayActivity offline = TestSupport.launch(OffLinePayActivity.class, offIntent);
        ((EditText) offline.findViewById(R.id.edt_trade_sn)).setText("TR2026000123");
        // The photo tap must start a GET_CONTENT picker, whose result is delivered through the
        // shadow with a file URI.
        click(offline.findViewById(R.id.iv_photo));
        Intent pick = TestSupport.startedAction(Intent.ACTION_GET_CONTENT);
        shadowOf(offline).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(TestSupport.photo("receipt.png"))));
        TestSupport.screenshot(offline, "order-offline-pay");
        click(offline.findViewById(R.id.tv_commit));

        // The offline submission must set the second pay record to pay_status 2, store the typed
        // transfer number, and fill certificate_url from the upload.
        assertTrue(TestSupport.waitToastContaining("提交成功，等待审核"));
        JsonObject record = Store.arr(order("C20260003"), "pay_records").get(1).getAsJsonObject();
        assertEquals(2, Store.n(record, "pay_status"));
        assertEquals("TR2026000123", Store.s(record, "out_trade_sn"));
        assertFalse(Store.s(record, "certificate_url").isEmpty());
        assertTrue(offline.isFinishing());
        // The offline screen's result code is handed to the pay screen, which must then finish
        // too.
        shadowOf(pay).receiveResult(offIntent, shadowOf(offline).getResultCode(), null);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void ratingAnOrderStoresTheCommentWithItsPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.hostUploadService();
        CustomOrderDetailActivity detail = customDetail("C20260005", 5);
        assertTrue(TestSupport.waitShown(detail, "评价订单"));
        click(detail.findViewById(R.id.tv_order_state));
        Intent commentIntent = TestSupport.started(OrderCommentActivity.class);
        // order_type 1 is what the custom detail passes to the comment screen.
        assertEquals(1, commentIntent.getIntExtra("order_type", 0));
        OrderCommentActivity comment = TestSupport.launch(OrderCommentActivity.class, commentIntent);
        // The count taken before submitting locates the new comment, which is read back at index
        // before.
        int before = TestSupport.server().store.all("provider_comments").size();

        ViewGroup stars = comment.findViewById(R.id.star_layout_service);
        // Three stars on the service row. The text is left empty so the first send is refused.
        click(stars.findViewById(R.id.iv3));
        click(comment.findViewById(R.id.fl_addphoto));
        Intent pick = TestSupport.startedAction(Intent.ACTION_GET_CONTENT);
        shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(TestSupport.photo("trip.png"))));
        TestSupport.idle(200);
        // sent without text it is refused; then typed and sent again
        click(comment.findViewById(R.id.tv_commit_comment));
        assertTrue(TestSupport.waitToastContaining("评价内容不能为空"));
        TestSupport.idle(2000);
        ((EditText) comment.findViewById(R.id.edt_content)).setText("行程安排得很贴心");
        // The idle before typing keeps the refusal and the success apart.
        TestSupport.screenshot(comment, "order-comment");
        click(comment.findViewById(R.id.tv_commit_comment));

        assertTrue(TestSupport.waitToastContaining("评论成功"));
        assertEquals(before + 1, TestSupport.server().store.all("provider_comments").size());
        JsonObject stored = TestSupport.server().store.all("provider_comments").get(before);
        assertEquals("行程安排得很贴心", Store.s(stored, "content"));
        assertEquals(1, Store.arr(stored, "img_list").size());
        // Rating must move the order from state 5 to 6.
        assertEquals(6, Store.n(order("C20260005"), "order_status"));
        // the designer's comment list shows it
        Activity designerComments = TestSupport.launch(com.gardadex.milv.custom.CustomCommentListActivity.class,
                new Intent().putExtra(com.gardadex.milv.custom.CustomCommentListActivity.CUSTOMER_ID, 1));
        // The designer's comment list opened with CUSTOMER_ID 1 must show the stored text.
        assertTrue(TestSupport.waitShown(designerComments, "行程安排得很贴心"));
    }

    @Test
    public void ratingAGroupOrderStoresEachRowAsTheScoreItsLabelNames() {
        FollowOrderDetailActivity detail = followDetail("G20260010", 5);
        assertTrue(TestSupport.waitShown(detail, "评价订单"));
        click(detail.findViewById(R.id.tv_order_state));
        OrderCommentActivity comment = TestSupport.launch(OrderCommentActivity.class, TestSupport.started(OrderCommentActivity.class));
        int before = TestSupport.server().store.all("tour_comments").size();
        // three stars on the row labelled 客服服务, the others left at five
        TextView label = comment.findViewById(R.id.tv_one);
        assertEquals("客服服务", label.getText().toString());
        // The row is found through its label, and child 1 beside the label holds that row's stars.
        // A stored service_score of 3 therefore proves that the label and the field match.
        click(((ViewGroup) label.getParent()).getChildAt(1).findViewById(R.id.iv3));
        ((EditText) comment.findViewById(R.id.edt_content)).setText("导游很耐心");
        click(comment.findViewById(R.id.tv_commit_comment));

        assertTrue(TestSupport.waitToastContaining("评论成功"));
        JsonObject stored = TestSupport.server().store.all("tour_comments").get(before);
        assertEquals(3, Store.n(stored, "service_score"));
        // A row left untouched must keep its starting score of 5.
        assertEquals(5, Store.n(stored, "travel_plan_score"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static JsonObject order(String sn) {
        // Finds an order in the store by its order_sn.
        return TestSupport.server().store.first("orders", "order_sn", sn);
    }

    @Test
    public void anOrderThatFailsToLoadOpensNoRating() {
        CustomOrderDetailActivity custom = customDetail("C29990000", 5);
        // The sn values here name orders that fail to load. Waiting for the loading dialog to
        // close shows that the failed load has finished.
        assertTrue(TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        // Earlier started intents are drained so the final check sees only what the comment icons
        // start.
        TestSupport.drainStarted();
        click(custom.findViewById(R.id.icon_comment));
        FollowOrderDetailActivity group = followDetail("G29990000", 5);
        assertTrue(TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        click(group.findViewById(R.id.icon_comment));
        // Neither comment icon may start a screen when its order did not load.
        assertNull(TestSupport.nextStarted());
    }

    /**
     * Launches a custom order detail with the sn and state that the order list passes.
     */
    private static CustomOrderDetailActivity customDetail(String sn, int state) {
        return TestSupport.launch(CustomOrderDetailActivity.class,
                new Intent().putExtra("orderId", sn).putExtra("orderState", state));
    }

    private static FollowOrderDetailActivity followDetail(String sn, int state) {
        return TestSupport.launch(FollowOrderDetailActivity.class,
                new Intent().putExtra("orderId", sn).putExtra("orderState", state));
    }

    /**
     * Switches the pager without animation and idles so the page's fragment exists. It then
     * returns the RecyclerView of the first fragment of the page's type: page 0 maps to the custom
     * fragment and any other page to the group one. Throws AssertionError if no such fragment is
     * attached.
     */
    private static RecyclerView list(MyOrderActivity orders, int page) {
        ViewPager pager = orders.findViewById(R.id.viewpager);
        pager.setCurrentItem(page, false);
        TestSupport.idle(200);
        Class<?> type = page == 0 ? com.gardadex.milv.order.custom.CustomOrderFragment.class
                : com.gardadex.milv.order.follow.FollowOrderFragment.class;
        for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no page " + page);
    }

    /**
     * Reads a view's text as a String. A view with this id that is not a TextView throws
     * ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
