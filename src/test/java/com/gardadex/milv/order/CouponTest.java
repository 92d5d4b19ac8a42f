/*
 * Signs in user 1, opens the coupon list, waits for four items and checks the rendered text for a
 * coupon's title, its threshold, a value, the used and expired labels and the use-now button.
 * Tapping the tip icon must show a dialog. Tapping use-now on the first row must post exactly one
 * GotoMainPageEvent on RxBus and finish the screen. The subscription records each event so the
 * count can be asserted, and is disposed at the end.
 */
package com.gardadex.milv.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.discountCoupon.DiscountCouponActivity;
import com.gardadex.milv.home.GotoMainPageEvent;
import com.gardadex.milv.util.RxBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** My coupons: the server's list with used and expired ones greyed, the rules, "use now". */
public class CouponTest extends AppTest {

    @Test
    public void myCouponsShowTheirStateAndUseNowGoesToTheHomeTab() {
        TestSupport.signIn(1);
        final List<Integer> pages = new ArrayList<>();
        // Subscribed before launch so no event from the screen is missed. Each event adds one
        // entry, so a size of 1 means exactly one was posted.
        Disposable sub = RxBus.getInstance().toFlowable(GotoMainPageEvent.class).subscribe(new Consumer<GotoMainPageEvent>() {
            @Override
            public void accept(GotoMainPageEvent event) {
                pages.add(0);
            }
        });
        DiscountCouponActivity coupons = TestSupport.launch(DiscountCouponActivity.class, new Intent());
        RecyclerView list = coupons.findViewById(R.id.recyclerview);
        // Waits for four items because the list fills only after the screen has loaded.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4, 8000));
        TestSupport.idle(200);
        String text = TestSupport.allText(coupons);
        assertTrue(text, text.contains("满5000减300") && text.contains("满5000可用") && text.contains("9.0")
                && text.contains("已使用") && text.contains("已过期") && text.contains("立即使用"));
        assertTrue(text, !text.contains("1970"));
        TestSupport.screenshot(coupons, "order-coupons");

        coupons.findViewById(R.id.iv_tip).performClick();
        // The dialog is dismissed after the check so it cannot cover the row tapped next.
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        ShadowDialog.getLatestDialog().dismiss();

        View useNow = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_used);
        assertEquals(View.VISIBLE, useNow.getVisibility());
        useNow.performClick();
        // The idle lets the posted event and the finish run before they are checked.
        TestSupport.idle(100);
        assertEquals(1, pages.size());
        assertTrue(coupons.isFinishing());
        // Disposing stops this subscriber from counting events that later tests post on the shared
        // RxBus instance.
        sub.dispose();
    }
}
