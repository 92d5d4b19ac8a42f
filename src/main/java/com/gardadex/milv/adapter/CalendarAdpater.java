/*
 * Draws calendar day cells and marks the date range from fir to last, set in the constructor or by
 * setFirstDay and setLastDay. convert compares each cell's date with both ends, using inSameDay to
 * test for the same calendar day, and gives the cell's CalendarView a state number for its place
 * in the range. The setters do not redraw, so the caller refreshes the list after changing an end.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.DateInfo;
import com.gardadex.milv.view.CalendarView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarAdpater extends BaseQuickAdapter<DateInfo, BaseViewHolder> {
    /**
     * When fir is null no cell is marked. Once fir is set, last must be set too, because convert
     * reads its date without a check.
     */
    DateInfo fir;
    DateInfo last;
    int month;

    public CalendarAdpater(@LayoutRes int layoutResId, @Nullable List<DateInfo> data,
                           DateInfo fir, DateInfo last) {
        super(layoutResId, data);
        this.fir = fir;
        this.last = last;
    }

    @Override
    protected void convert(BaseViewHolder helper, DateInfo item) {
        CalendarView calendarView = helper.getView(R.id.text);
        helper.setText(R.id.text, String.valueOf(item.getDate().getDate()));
        if (fir != null) {
            Date fir = this.fir.getDate();
            Date last = this.last.getDate();
            Date date = item.getDate();
            //开始时间到结束时间
            if ((date.after(fir) && date.before(last)) || inSameDay(date, fir) || inSameDay(date, last)) {
                //同一天
                if (inSameDay(fir, last)) {
                    // Example with fir on the 3rd and last on the 7th: the 3rd gets 2 and the 7th
                    // gets 3. An inner day labelled 周六 gets 4, one labelled 周日 gets 5, other inner
                    // days get 6, and the 9th gets -1. Equal ends give 1. End days are caught by
                    // inSameDay, because after and before compare exact times.
                    calendarView.setState(1);
                } else if (!inSameDay(last, fir) && inSameDay(date, fir)) {
                    calendarView.setState(2);
                } else if (!inSameDay(date, fir) && !inSameDay(last, date) && item.getWeek().equals("周日")) {
                    calendarView.setState(5);
                } else if (!inSameDay(date, fir) && !inSameDay(last, date) && item.getWeek().equals("周六")) {
                    calendarView.setState(4);
                } else if (!inSameDay(last, fir) && inSameDay(last, date)) {
                    calendarView.setState(3);
                } else {
                    calendarView.setState(6);
                }
            } else {
                //非开始时间到结束时间
                calendarView.setState(-1);
            }
        } else {
            // 非开始时间到结束时间
            calendarView.setState(-1);
        }
        if (item.getType() == 2) {
            calendarView.setNowMonth(true);
        } else {
            calendarView.setNowMonth(false);
        }

    }

    /**
     * 设置第几天开始
     *
     * @param fir
     */
    public void setFirstDay(DateInfo fir) {
        this.fir = fir;
    }

    /**
     * 设置第几天结束
     *
     * @param last
     */
    public void setLastDay(DateInfo last) {
        this.last = last;
    }

    /**
     * 判断是不是同一天
     *
     * @param dateFrom
     * @param dateTo
     * @return
     */
    public static boolean inSameDay(Date dateFrom, Date dateTo) {
        // Compares year and day of year from Calendar.getInstance, so two times on the same date
        // match whatever the hour.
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
}
