/*
 * Covers MainActivity's bottom-bar shell under Robolectric. It checks tab switching through the
 * fragments' hidden flags, the custom-need launch, an RxBus event that selects a tab and key
 * handling. It also checks the config and version data fetched by the activity and the coupon
 * pop-up for a signed-in user. tab, updateDialog and couponDialog search the current fragments or
 * shown dialogs on each call, so they can be polled inside waitFor. The version test edits the
 * store's config before launchMain, so the changed values are in place when the activity asks for
 * them.
 */
package com.gardadex.milv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.customneed.CustomNeedActivity;
import com.gardadex.milv.follow.FollowItemFragment;
import com.gardadex.milv.group.GroupFragment;
import com.gardadex.milv.server.Store;
import com.gardadex.milv.usercenter.UserFragment;
import com.gardadex.milv.util.RxBus;
import com.gardadex.milv.view.CustomDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity: the tab shell, the default config, the update check and the coupon pop-up. */
public class MainShellTest extends AppTest {

    /**
     * Returns the first fragment of the given type, or null if none is attached.
     */
    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The shown update dialog, or null (the home tab's progress dialog is an AlertDialog too). */
    private static AlertDialog updateDialog() {
        // Only a dialog that is on show and whose title is exactly 应用更新 counts; dialogs without a
        // title are skipped before toString is called.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && shadowOf((AlertDialog) d).getTitle() != null
                    && "应用更新".equals(shadowOf((AlertDialog) d).getTitle().toString())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private static Dialog couponDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The first CustomDialog on show is taken as the coupon pop-up.
            if (d instanceof CustomDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    private static MainActivity launchMain() {
        return TestSupport.launch(MainActivity.class, new Intent());
    }

    @Test
    public void bottomBarSwitchesTabsOpensCustomNeedAndFollowsTheBusEvent() {
        MainActivity main = launchMain();
        TestSupport.idle(300);
        TestSupport.screenshot(main, "home-main");
        // Home is shown at start and the follow tab hidden; each bar click below shows its own tab
        // and hides the previous one.
        assertFalse(tab(main, HomeFragment.class).isHidden());
        assertTrue(tab(main, FollowItemFragment.class).isHidden());

        main.findViewById(R.id.follow_layout).performClick();
        TestSupport.idle(100);
        assertFalse(tab(main, FollowItemFragment.class).isHidden());
        assertTrue(tab(main, HomeFragment.class).isHidden());

        main.findViewById(R.id.group_layout).performClick();
        TestSupport.idle(100);
        assertFalse(tab(main, GroupFragment.class).isHidden());
        assertTrue(tab(main, FollowItemFragment.class).isHidden());

        // drop what the tabs started while loading
        TestSupport.drainStarted();
        // The custom button opens CustomNeedActivity instead of switching tabs; the drain above
        // lets nextStarted return that intent.
        main.findViewById(R.id.custom_layout).performClick();
        assertEquals(CustomNeedActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());

        // GotoMainPageEvent(3) must show the user tab, hide the group tab and select text_4, so
        // index 3 goes with text_4.
        RxBus.getInstance().post(new GotoMainPageEvent(3));
        TestSupport.idle(100);
        assertFalse(tab(main, UserFragment.class).isHidden());
        assertTrue(tab(main, GroupFragment.class).isHidden());
        assertTrue(main.findViewById(R.id.text_4).isSelected());
    }

    @Test
    public void aKeyOtherThanBackLeavesMainOpen() {
        MainActivity main = launchMain();
        // Only a volume-up key-down is dispatched, and the activity must stay unfinished.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(main.isFinishing());
    }

    @Test
    public void defaultConfigFillsTheBankFields() {
        launchMain();
        JsonObject app = TestSupport.server().store.config.getAsJsonObject("app");
        // Waits until the application's bank number equals the config's app.bank_number; the bank
        // name and account must then match the config too.
        assertTrue(TestSupport.waitFor(() -> Store.s(app, "bank_number").equals(MyApplication.getInstance().getBankNumber()), 10000));
        assertEquals(Store.s(app, "bank_name"), MyApplication.getInstance().getBankName());
        assertEquals(Store.s(app, "bank_account"), MyApplication.getInstance().getBankAccount());
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialogWithItsNote() {
        JsonObject version = TestSupport.server().store.config.getAsJsonObject("version");
        // Raising versionCode to 2 must bring up the update dialog, with the note as its exact
        // message.
        version.addProperty("versionCode", 2);
        version.addProperty("note", "修复了若干问题");
        launchMain();
        assertTrue(TestSupport.waitFor(() -> updateDialog() != null, 10000));
        AlertDialog dialog = updateDialog();
        assertEquals("修复了若干问题", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void theSameVersionOnTheServerShowsNoDialog() {
        launchMain();
        // A set bank number shows the config has arrived; the extra 1.5 s idle gives a version
        // check time to show a dialog before none is asserted.
        assertTrue(TestSupport.waitFor(() -> MyApplication.getInstance().getBankNumber() != null, 10000));
        TestSupport.idle(1500);
        assertNull(updateDialog());
    }

    @Test
    public void theCouponPopUpClaimsTheCouponForTheUser() throws Exception {
        TestSupport.signIn(1);
        launchMain();
        assertTrue(TestSupport.waitFor(() -> couponDialog() != null, 8000));
        Dialog dialog = couponDialog();
        TestSupport.idle(200);
        // Clicking the cover must show 领取成功, close the dialog and leave exactly one user_coupons
        // record for user 1 and coupon 1.
        dialog.findViewById(R.id.iv_cover).performClick();
        assertTrue(TestSupport.waitToast("领取成功"));
        assertFalse(dialog.isShowing());
        assertEquals(1, TestSupport.server().store.where("user_coupons",
                c -> Store.n(c, "user_id") == 1 && Store.n(c, "coupon_id") == 1).size());
    }
}
