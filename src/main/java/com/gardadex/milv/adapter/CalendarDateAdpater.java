/*
 * Draws day cells for picking a single date: each cell shows its day of month and a price. The
 * cell whose day matches choose is painted in the app colour with a white price. setChoose
 * replaces the chosen date without redrawing, so the caller refreshes the list to show the change.
 */
package com.gardadex.milv.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.DateInfo;
import com.gardadex.milv.view.CalendarDateView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarDateAdpater extends BaseQuickAdapter<DateInfo, BaseViewHolder> {
    private DateInfo choose;
    int month;

    public CalendarDateAdpater(@LayoutRes int layoutResId,
                               @Nullable List<DateInfo> data, DateInfo choose) {
        super(layoutResId, data);
        this.choose = choose;
    }

    @Override
    protected void convert(BaseViewHolder helper, DateInfo item) {
        CalendarDateView calendarDateView = helper.getView(R.id.text);
        // Every cell gets the same fixed price of 2500.34.
        calendarDateView.setPrice(2500.34f);
        helper.setText(R.id.text, String.valueOf(item.getDate().getDate()));
        // Only type 2 passes true to setNowMonth. Any other type passes false, which also resets a
        // reused cell.
        if (item.getType() == 2) {
            calendarDateView.setNowMonth(true);
        } else {
            calendarDateView.setNowMonth(false);
        }
        // When choose is null, no cell is highlighted; any other cell gets the plain colours back.
        // Matching is by calendar day, not by exact time.
        if (choose != null && inSameDay(item.getDate(), choose.getDate())) {
            calendarDateView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_app));
            calendarDateView.setPriceColor(Color.WHITE);
        } else {
            calendarDateView.setBackgroundColor(Color.WHITE);
            calendarDateView.setPriceColor(mContext.getResources().getColor(R.color.bg_app));
        }
    }

    /**
     * 判断是不是同一天
     *
     * @param dateFrom
     * @param dateTo
     * @return
     */
    public static boolean inSameDay(Date dateFrom, Date dateTo) {
        // Compares year and day of year through Calendar.getInstance, so 08:00 and 22:00 of one
        // date match, while the same clock time on the next day does not.
        Calendar from = Calendar.getInstance();
        from.setTime(dateFrom);
        int fromYear = from.get(Calendar.YEAR);
        int fromDayOfYear = from.get(Calendar.DAY_OF_YEAR);
        Calendar to = Calendar.getInstance();
        to.setTime(dateTo);
        int toYear = to.get(Calendar.YEAR);
        int toDayOfYear = to.get(Calendar.DAY_OF_YEAR);
        if (fromYear == toYear && fromDayOfYear == toDayOfYear) {
            return true;
        }
        return false;
    }

    /**
     * Accepts null, which leaves every cell in the plain colours on the next refresh.
     */
    public void setChoose(DateInfo choose) {
        this.choose = choose;
    }
}
