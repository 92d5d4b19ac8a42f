package com.gardadex.milv.usercenter;

import static org.junit.Assert.assertNotNull;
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
        Intent intent = started(type);
        return TestSupport.launch(type, intent);
    }

    /** The next started intent with this action. */
    static Intent startedAction(String action) {
        final Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            Intent next;
            while ((next = TestSupport.nextStarted()) != null) {
                if (action.equals(next.getAction())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 5000);
        assertNotNull("nothing started " + action, found[0]);
        return found[0];
    }

    /** The next started intent for the given screen (others started meanwhile are skipped). */
    static Intent started(Class<?> type) {
        final Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            Intent next;
            while ((next = TestSupport.nextStarted()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 5000);
        assertNotNull("nothing started " + type.getSimpleName(), found[0]);
        return found[0];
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
        assertTrue("no " + part + " in: " + TestSupport.allText(activity),
                TestSupport.waitFor(() -> TestSupport.allText(activity).contains(part), 8000));
    }

    static void expectToast(String part) {
        assertTrue("no toast " + part + ", last: " + ShadowToast.getTextOfLatestToast(),
                TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                        && ShadowToast.getTextOfLatestToast().contains(part), 8000));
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

    /** The first visible view with this text under root. */
    static View withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** A child of the row at this adapter position, after the list has laid it out. */
    static View inRow(android.support.v7.widget.RecyclerView list, int position, int childId) {
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return childId == 0 ? row : row.findViewById(childId);
    }

    /** The first view of this type under root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T v = find(g.getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static void screenshot(Activity activity, String name) {
        try {
            TestSupport.screenshot(activity, "usercenter-" + name);
        } catch (Throwable ignored) {
            // a screenshot is for looking at, not part of the test
        }
    }

    static List<com.google.gson.JsonObject> rows(String table, int userId) {
        return TestSupport.server().store.where(table, x -> Store.n(x, "user_id") == userId);
    }

    static void results(Activity from, Activity to, Intent startedIntent) {
        shadowOf(to).receiveResult(startedIntent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
