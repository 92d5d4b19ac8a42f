/*
 * Checks the message centre screens against the test server's store, with user 1 signed in before
 * each case. The chat list must show the seeded chats. A tap on its first row must start
 * ChatActivity with a title and a URL naming user 1 and provider 2, and the system-notice link
 * must start SystemMessageActivity. System notices are topped up by twelve and paged in by
 * scrolling, while unreadSystem counts in the store how many the user has still not read. Tapping
 * an order notice must open the matching order detail and set that notice read, and a cancelled
 * order must bring a new unread notice after a refresh.
 */
package com.gardadex.milv.message;

import static com.gardadex.milv.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.order.custom.CustomOrderDetailActivity;
import com.gardadex.milv.order.follow.FollowOrderDetailActivity;
import com.gardadex.milv.server.Store;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

/** The message centre: chats, system notices, order notices. */
public class MessageTest extends AppTest {

    /**
     * Runs before every case, so each screen loads as user 1, the same id unreadSystem counts
     * reads for.
     */
    @Before
    public void signedIn() {
        TestSupport.signIn(1);
    }

    @Test
    public void chatListShowsTheUsersChatsAndATapOpensTheChat() {
        MessageActivity messages = TestSupport.launch(MessageActivity.class, new Intent());
        assertTrue(TestSupport.waitShown(messages, "定制师陈默"));
        assertTrue(TestSupport.allText(messages).contains("定制师林悦"));
        shot(messages, "message-chats");

        RecyclerView list = messages.findViewById(R.id.recyclerview);
        row(list, 0).performClick();
        Intent chat = TestSupport.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("聊天", chat.getStringExtra("title"));
        // Only the URL's ending is compared, so the ids it carries are checked without fixing the
        // rest of the address.
        assertTrue(chat.getStringExtra("url").endsWith("chat?user_id=1&provider_id=2"));

        ChatActivity screen = TestSupport.launch(ChatActivity.class, chat);
        assertTrue(TestSupport.allText(screen).contains("聊天"));

        // the message centre's links
        messages.findViewById(R.id.layout_system_message).performClick();
        // The system-notice entry on the centre screen must start SystemMessageActivity.
        assertEquals(SystemMessageActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void systemMessagesPageFromOneAndAreMarkedRead() {
        Store db = TestSupport.server().store;
        for (int i = 1; i <= 12; i++) {
            // Each notice goes to user 0 with an empty read list, so all twelve count as unread.
            // created_at grows with i, so notice 12 is the newest.
            db.insert("system_messages", Store.o("user_id", 0, "title", "活动通知" + i, "content", "内容" + i,
                    "read_user_ids", new com.google.gson.JsonArray(), "created_at", 1760000000L + i));
        }
        // The twelve seeded here plus the two unread notices already in the store for users 0 or 1
        // give 14.
        assertEquals(14, unreadSystem(db));

        SystemMessageActivity screen = TestSupport.launch(SystemMessageActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // the newest first; the footer is the adapter's last item
        assertTrue(TestSupport.waitShown(screen, "账户安全提醒"));
        // The text check shows that the times are rendered from created_at.
        assertTrue(TestSupport.allText(screen).contains("2026-01-"));
        shot(screen, "message-system");
        // Eleven items are ten notices plus the footer, so the first page holds ten.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11, 10000));

        // the second page follows the first (a page-0 start asked for page 1 twice)
        assertTrue(TestSupport.waitFor(() -> unreadSystem(db) == 14 - 9, 10000));
        // After the first page loads, the store's unread count must fall by nine, to 14 - 9 = 5.
        // Scrolling far past the end then asks for the next page.
        list.scrollBy(0, 100000);
        // Sixteen items is five rows more than the first page's eleven, and afterwards no notice
        // may remain unread.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 16, 10000));
        assertTrue(TestSupport.waitFor(() -> unreadSystem(db) == 0, 10000));

        // past the last page the list stays shown
        list.scrollBy(0, 100000);
        // The idle gives any further page request time to land before the visibility and the count
        // are checked.
        TestSupport.idle(500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.refreshlayout).getVisibility());
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void orderMessagesOpenTheOrderAndAreMarkedReadOnTap() {
        Store db = TestSupport.server().store;
        OrderMessageActivity screen = TestSupport.launch(OrderMessageActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertTrue(TestSupport.waitShown(screen, "请签署合同"));
        assertTrue(TestSupport.allText(screen).contains("未读"));
        shot(screen, "message-orders");

        // newest first: the group order's notice, then the read one, then the custom order's
        row(list, 0).performClick();
        // Row 0 is backed by order_messages id 2, whose is_read flag in the store must turn to 1
        // after the tap.
        Intent detail = TestSupport.nextStarted();
        assertEquals(FollowOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G20260009", detail.getStringExtra("orderId"));
        assertTrue(TestSupport.waitFor(() -> Store.n(db.byId("order_messages", 2), "is_read") == 1, 10000));

        // Row 2 is the custom order's notice, id 1 in the store. Row 1 is skipped because it is
        // already read.
        row(list, 2).performClick();
        detail = TestSupport.nextStarted();
        assertEquals(CustomOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C20260002", detail.getStringExtra("orderId"));
        assertTrue(TestSupport.waitFor(() -> Store.n(db.byId("order_messages", 1), "is_read") == 1, 10000));
        TestSupport.idle(100);
        // With both unread notices tapped, no row may still show the unread label.
        assertFalse(TestSupport.allText(screen).contains("未读"));

        // a pending order cancelled, the list refreshed: the new notice is unread on a row that showed a read one
        CustomOrderDetailActivity order = TestSupport.launch(CustomOrderDetailActivity.class,
                new Intent().putExtra("orderId", "C20260001").putExtra("orderState", 1));
        // The cancel is done on a second screen for order C20260001 in state 1. onRefresh is then
        // called by hand so the list reloads from the store.
        assertTrue(TestSupport.waitShown(order, "取消订单"));
        TestSupport.click(order.findViewById(R.id.tv_cancel_order));
        assertTrue(TestSupport.waitFor(order::isFinishing, 10000));
        screen.onRefresh(screen.findViewById(R.id.refreshlayout));
        assertTrue(TestSupport.waitShown(screen, "订单已取消"));
        assertTrue(TestSupport.allText(screen).contains("未读"));
    }

    /**
     * Counts the system notices addressed to user 0 or user 1 whose read_user_ids array does not
     * contain 1, so a notice read only by another user still counts. Example: the twelve seeded
     * notices with empty arrays add 12.
     */
    private static int unreadSystem(Store db) {
        int n = 0;
        for (JsonObject m : db.where("system_messages", x -> Store.n(x, "user_id") == 0 || Store.n(x, "user_id") == 1)) {
            if (!Store.contains(Store.arr(m, "read_user_ids"), 1)) {
                n++;
            }
        }
        return n;
    }

    /** Gives the rows' images half a second more, then saves the screen. */
    private static void shot(Activity activity, String name) {
        TestSupport.idle(500);
        TestSupport.screenshot(activity, name);
    }
}
