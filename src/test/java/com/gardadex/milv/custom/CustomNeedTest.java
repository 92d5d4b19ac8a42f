/*
 * Drives the custom-travel request form end to end under Robolectric: a signed-in user fills it
 * through its picker dialogs and its destination and date child screens, submits it, and the test
 * checks the order row the in-process server stored and the screen opened next. The form starts
 * each child screen for a result. The test launches the child from a parcelled copy of that
 * intent, drives it until it finishes, then hands its result back to the form with answer. pick
 * works on whichever picker dialog is latest and resets the dialog record afterwards, so each
 * later pick needs a freshly opened dialog. Dates are relative to the current month, so expected
 * values are rebuilt with day rather than written out.
 */
package com.gardadex.milv.custom;

import static com.gardadex.milv.TestSupport.click;
import static com.gardadex.milv.TestSupport.waitShown;
import static com.gardadex.milv.TestSupport.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.customneed.ChooseDateActivity;
import com.gardadex.milv.customneed.ChooseDestinationActivity;
import com.gardadex.milv.customneed.CustomNeedActivity;
import com.gardadex.milv.order.MyOrderActivity;
import com.gardadex.milv.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** The custom-travel request form with its destination and date screens. */
public class CustomNeedTest extends AppTest {

    @Test
    public void aFilledRequestCreatesACustomOrderAndGoesToMyOrders() throws Exception {
        // User 1 becomes the order's owner, which the user_id assertion below expects.
        TestSupport.signIn(1);
        // Both location permissions are granted before launch so the form's locating step runs in
        // this test; the toast awaited below is how that step reports failure.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The provider_id extra is a string here, yet the stored order's assign_user_id is checked
        // as the number 2.
        CustomNeedActivity need = TestSupport.launch(CustomNeedActivity.class,
                new Intent().putExtra("provider_id", "2"));
        // the location stand-in fails, as the code handles
        assertTrue(TestSupport.waitToast("定位失败，请重试"));

        click(need.findViewById(R.id.tv_city_from));
        // Second entry of the first wheel, first entry of the linked wheel; the label then shows
        // the chosen city.
        pick(1, 0);
        assertEquals("上海市", text(need, R.id.tv_city_from));

        click(need.findViewById(R.id.layout_destination));
        // Launching from a parcelled copy gives the child its own extras, as a real start would,
        // instead of objects shared with the form.
        ChooseDestinationActivity dest = TestSupport.launch(ChooseDestinationActivity.class, parceled(TestSupport.nextStarted()));
        assertTrue(waitShown(dest, "日本"));
        RecyclerView grid = dest.findViewById(R.id.rcv_city);
        // The country is picked by tapping its image inside the grid; the city is added afterwards
        // through the search popup.
        clickCountry(grid, "日本");
        EditText search = dest.findViewById(R.id.edt_search);
        search.setText("曼谷");
        // Sending the search action is what the keyboard's search key does; the results appear in
        // a popup, which is fetched as the latest popup window.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Idle time lets the popup show before its list is looked up.
        TestSupport.idle(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView found = popup.getContentView().findViewById(R.id.rcv_spinner);
        // A second idle lets the popup's list bind its rows before the first row is clicked.
        TestSupport.idle(100);
        clickRow(found, 0);
        TestSupport.screenshot(dest, "custom-choose-destination");
        click(dest.findViewById(R.id.tv_confirm));
        // Confirm must have finished the child before answer runs, since answer asserts that.
        answer(need, dest);
        // Country and city are joined with 、 in the order they were chosen.
        assertEquals("日本、曼谷", text(need, R.id.tv_city_to));

        // Days 12 to 16 of next month, which the stored travel dates are checked against below.
        pickDates(need, 12, 16);

        click(need.findViewById(R.id.layout_type));
        // A second index of -1 sets only the first wheel; wheel index 0 is stored as custom_type
        // 1.
        pick(0, -1);
        click(need.findViewById(R.id.layout_day));
        pick(5, -1);
        click(need.findViewById(R.id.layout_adult_num));
        // Index 2 on the adults wheel becomes adult_num 2 and index 1 on the kids wheel becomes
        // children_num 1, so those wheels start at zero.
        pick(2, -1);
        click(need.findViewById(R.id.layout_kid_num));
        pick(1, -1);
        ((EditText) need.findViewById(R.id.et_remarks)).setText("想去看樱花");
        TestSupport.screenshot(need, "custom-need");

        // Counting first keeps the check independent of how many orders are seeded; the new order
        // is expected to be the last row.
        int before = TestSupport.server().store.all("orders").size();
        click(need.findViewById(R.id.tv_commit));
        assertTrue(TestSupport.waitToast("提交成功"));
        List<JsonObject> orders = TestSupport.server().store.all("orders");
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(1, Store.n(order, "user_id"));
        assertEquals("上海市", Store.s(order, "starting_point"));
        assertEquals("日本、曼谷", Store.s(order, "destination"));
        assertEquals(1, Store.n(order, "custom_type"));
        assertEquals(2, Store.n(order, "adult_num"));
        assertEquals(1, Store.n(order, "children_num"));
        assertEquals(2, Store.n(order, "assign_user_id"));
        assertEquals("想去看樱花", Store.s(order, "remark"));
        // the picked dates; the days picker changes only its label
        assertEquals(String.format("%tF", day(12)), String.format("%tF", Store.l(order, "travel_start_date") * 1000));
        assertEquals(String.format("%tF", day(16)), String.format("%tF", Store.l(order, "travel_end_date") * 1000));

        // Waits up to 4000 ms for the screen the form opens after a successful submit.
        Intent next = TestSupport.waitStarted(4000);
        assertNotNull(next);
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("order_type", -1));
    }

    @Test
    public void aRequestWithoutDestinationOrDateIsRefusedWithTheFormsToast() {
        TestSupport.signIn(1);
        // The order count must be unchanged at the end, showing neither refused submit reached the
        // server.
        int before = TestSupport.server().store.all("orders").size();

        // No extras: the form is opened without a designer.
        CustomNeedActivity noDate = TestSupport.launch(CustomNeedActivity.class, new Intent());
        click(noDate.findViewById(R.id.tv_city_from));
        pick(0, 0);
        click(noDate.findViewById(R.id.tv_commit));
        // Destination and date are both missing here, yet the date toast shows, so the date is
        // checked before the destination.
        assertEquals("请选择出行日期", ShadowToast.getTextOfLatestToast());

        CustomNeedActivity noPlace = TestSupport.launch(CustomNeedActivity.class, new Intent());
        click(noPlace.findViewById(R.id.tv_city_from));
        pick(0, 0);
        // The same first and last day gives a one-day trip, enough to pass the date check.
        pickDates(noPlace, 10, 10);
        click(noPlace.findViewById(R.id.layout_adult_num));
        pick(1, -1);
        click(noPlace.findViewById(R.id.tv_commit));
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        // The idle gives any late request time to land before the count is compared.
        TestSupport.idle(300);
        assertEquals(before, TestSupport.server().store.all("orders").size());
    }

    /** Through the date screen: the given days of next month. */
    private static void pickDates(CustomNeedActivity need, int first, int last) {
        click(need.findViewById(R.id.layout_when));
        ChooseDateActivity dates = TestSupport.launch(ChooseDateActivity.class, parceled(TestSupport.nextStarted()));
        // Moves the calendar to next month, the month that day() computes.
        click(dates.findViewById(R.id.icon_right));
        TestSupport.idle(100);
        RecyclerView grid = dates.findViewById(R.id.recyclerview);
        // Day n sits at grid index offset + n. Example: if the 1st is a Wednesday, DAY_OF_WEEK is
        // 4, offset is 4 - 1 - 1 = 2, day 1 lands at index 3 after Sunday to Tuesday, and day 12
        // at index 14. If the 1st is a Sunday, offset is -1 and day 1 is at index 0.
        int offset = day(1).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY - 1;
        // The first tap sets the start day and the second the end day; equal indexes give a
        // one-day range.
        clickRow(grid, offset + first);
        clickRow(grid, offset + last);
        TestSupport.idle(100);
        TestSupport.screenshot(dates, "custom-choose-date");
        click(dates.findViewById(R.id.tv_commit));
        // Commit must finish the date screen before its result is handed to the form.
        answer(need, dates);
        String when = text(need, R.id.tv_when);
        // The label begins with the start date in yyyy-mm-dd form followed by 至; only that prefix
        // is checked.
        assertTrue(when, when.startsWith(String.format("%tF至", day(first))));
    }

    /** Day N of next month, at midnight. */
    private static Calendar day(int n) {
        Calendar c = Calendar.getInstance();
        // The month is moved before the day is set: add clamps to the next month's length, e.g.
        // from the 31st, and the day set afterwards then lands in the right month.
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, n);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The intent as another activity gets it: through a parcel, not sharing the caller's lists. */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // Writing and reading the intent back yields a separate Intent with its own extras.
        intent.writeToParcel(parcel, 0);
        // The read must start at the beginning of the written data; without rewinding,
        // createFromParcel would read from the end.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The copy is already built, so the parcel can go back to the pool.
        parcel.recycle();
        return copy;
    }

    /** Hands a finished child screen's result to the form, as the system would. */
    private static void answer(Activity form, Activity child) {
        // Only a finished child has a final result code and intent to deliver.
        assertTrue(child.isFinishing());
        // The form's record of the activity it started for a result gives the request to answer.
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        // Delivers the child's result to the form as the system would on return, including the
        // request code.
        shadowOf(form).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs work the form posted while handling the result, such as updating its labels.
        TestSupport.idle(0);
    }

    /** In the open picker: selects the indexes of its wheels (-1: leave) and confirms. */
    private static void pick(int first, int second) {
        java.util.ArrayList<View> wheels = new java.util.ArrayList<>();
        // a progress dialog may show first, while the city data loads
        assertTrue(TestSupport.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            wheels.clear();
            if (latest != null && latest.isShowing()) {
                collect(latest.getWindow().getDecorView(), NumberPicker.class, wheels);
            }
            return !wheels.isEmpty();
        }, 10000));
        // The latest dialog is the one found by the poll, so its decor view is the root searched
        // for the confirm button.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (first >= 0) {
            // Wheels come in layout order from collect, so index 0 is the leftmost or outermost
            // wheel.
            NumberPicker wheel = (NumberPicker) wheels.get(0);
            // The previous value is kept to pass to the listener together with the new one.
            int old = wheel.getValue();
            wheel.setValue(first);
            // as a scroll of the wheel would, the linked wheel follows
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, first);
        }
        // The second wheel is set after the first wheel's listener has run, so its index is not
        // overwritten when the linked wheel updates.
        if (second >= 0) {
            ((NumberPicker) wheels.get(1)).setValue(second);
        }
        java.util.ArrayList<View> texts = new java.util.ArrayList<>();
        collect(root, TextView.class, texts);
        for (View t : texts) {
            // Every text view labelled 确认 is clicked; the dialog is expected to have one.
            if ("确认".equals(((TextView) t).getText().toString())) {
                t.performClick();
            }
        }
        TestSupport.idle(0);
        // Clears the latest-dialog record so the next pick can't find this closed dialog.
        ShadowDialog.reset();
    }

    /**
     * Depth-first and parent before children, so matches are listed in layout order; nested
     * matches inside a match are also collected.
     */
    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static void clickCountry(RecyclerView grid, String name) {
        // Only rows the RecyclerView has laid out are children, so a country scrolled out of view
        // is not found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            TextView label = row.findViewById(R.id.tv_name);
            if (label != null && name.equals(label.getText().toString())) {
                // The tap goes to the row's image view rather than the row itself.
                row.findViewById(R.id.img).performClick();
                return;
            }
        }
        // Fails the test when no laid-out row shows the name.
        throw new AssertionError("no country " + name);
    }

    private static String text(Activity activity, int id) {
        // The view with this id must be a TextView, otherwise the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
