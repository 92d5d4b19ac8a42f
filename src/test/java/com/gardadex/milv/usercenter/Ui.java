package com.gardadex.milv.usercenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** What the user-centre tests share: the user tab, started screens, dialogs and toasts. */
final class Ui {
    private Ui() {
    }

    /** MainActivity on the user tab (tab 3), signed in as user 1 unless signedIn is false. */
    static MainActivity userTab(boolean signedIn) {
        if (signedIn) {
            TestSupport.signIn(1);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.user_layout).performClick();
        TestSupport.idle(100);
        if (signedIn) {
            String name = Store.s(user(), "username");
            assertTrue(TestSupport.waitFor(() -> name.equals(text(userFragment(main).getView(), R.id.tv_name)), 8000));
        }
        return main;
    }

    static UserFragment userFragment(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return (UserFragment) f;
            }
        }
        throw new AssertionError("no UserFragment");
    }

    /** Clicks a row of the user tab and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openFromUserTab(MainActivity main, int rowId, Class<T> type) {
        userFragment(main).getView().findViewById(rowId).performClick();
        return open(type);
    }

    /** Opens the next started screen of the given type, as the system would. */
    static <T extends Activity> T open(Class<T> type) {
        Intent intent = TestSupport.started(type);
        return TestSupport.launch(type, intent);
    }

    /** The seeded user 1 as the server holds it now. */
    static com.google.gson.JsonObject user() {
        return TestSupport.server().store.byId("users", 1);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void expectText(Activity activity, String part) {
        boolean shown = TestSupport.waitShown(activity, part);
        assertTrue("no " + part + " in: " + TestSupport.allText(activity), shown);
    }

    static void expectToast(String part) {
        boolean shown = TestSupport.waitToastContaining(part);
        assertTrue("no toast " + part + ", last: " + ShadowToast.getTextOfLatestToast(), shown);
    }

    /** Presses 确定 on the confirm dialog DialogUtil shows. */
    static void confirm() {
        TestSupport.idle(50);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The last shown dialog but a progress dialog: the main screen's community tab loads late and
     * shows one over whatever dialog came before.
     */
    static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof ProgressDialog)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The last shown dialog of this type (a progress dialog may have come after it). */
    static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i))) {
                return type.cast(shown.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A child of the row at this adapter position, after the list has laid it out. */
    static View inRow(android.support.v7.widget.RecyclerView list, int position, int childId) {
        View row = TestSupport.row(list, position);
        return childId == 0 ? row : row.findViewById(childId);
    }

    static List<com.google.gson.JsonObject> rows(String table, int userId) {
        return TestSupport.server().store.where(table, x -> Store.n(x, "user_id") == userId);
    }

    static void results(Activity from, Activity to, Intent startedIntent) {
        shadowOf(to).receiveResult(startedIntent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
