/*
 * Fills a 42-day grid for the month in mMonth, lets the user pick a range by taps, and returns it.
 * initData pins mMonth to the 1st of the current month, and initViews wires the adapter and calls
 * showMonth, which refills the shared mDays list. pick updates mFirDay, mLastDay and mPickingLast
 * and passes them to CalendarAdpater for drawing. The arrows move mMonth one month at a time,
 * never before the current month.
 */
package com.gardadex.milv.customneed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.CalendarAdpater;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.DateInfo;
import com.gardadex.milv.util.ToastHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择出行日期: a month calendar on which the first tap picks the first day and the second the last
 * day (a day before the first starts again). 确定 answers CustomNeedActivity.RESULT_DATE with the
 * Bundle "extra" holding the two DateInfo under "fir" and "last". Days before today can't be picked.
 */
public class ChooseDateActivity extends BaseActivity {

    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_when)
    TextView mTvWhen;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private final ArrayList<DateInfo> mDays = new ArrayList<>();
    private CalendarAdpater mAdapter;
    /**
     * First day of the month shown.
     */
    private Calendar mMonth;
    private DateInfo mFirDay;
    private DateInfo mLastDay;
    /**
     * True after the first day is picked and before the last one is.
     */
    private boolean mPickingLast;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_date;
    }

    @Override
    protected void initData() {
        // Pinned to the 1st because showMonth starts the grid from this day's weekday; any other
        // day would shift the whole grid.
        mMonth = Calendar.getInstance();
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
    }

    @Override
    protected void initViews() {
        mAdapter = new CalendarAdpater(R.layout.item_calendar_date, mDays, null, null);
        // Seven columns, one per weekday, so the 42 cells make six rows, each starting on Sunday.
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 7));
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pick(mDays.get(position));
            }
        });
        showMonth();
    }

    /**
     * Six weeks from the Sunday on or before the 1st, so every month fills the same grid.
     */
    private void showMonth() {
        mTvMonth.setText(mMonth.get(Calendar.YEAR) + "年" + (mMonth.get(Calendar.MONTH) + 1) + "月");
        mDays.clear();
        Calendar day = (Calendar) mMonth.clone();
        // Steps back to the Sunday: DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so a 1st that
        // falls on a Wednesday (4) goes back 3 days, and a 1st that falls on a Sunday stays put.
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int i = 0; i < 42; i++) {
            DateInfo info = new DateInfo();
            info.setDate(day.getTime());
            info.setWeek(day.get(Calendar.DAY_OF_WEEK));
            // Months between this cell and the shown month, counting years, so a December cell
            // before a January month gives (−1)*12 + 11 − 0 = −1, not 11.
            int diff = (day.get(Calendar.YEAR) - mMonth.get(Calendar.YEAR)) * 12
                    + day.get(Calendar.MONTH) - mMonth.get(Calendar.MONTH);
            info.setType(diff < 0 ? DateInfo.PRE_MONTH : diff > 0 ? DateInfo.AFTER_MONTH : DateInfo.CURRENT_MONTH);
            mDays.add(info);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void pick(DateInfo day) {
        if (day.getType() != DateInfo.CURRENT_MONTH) {
            return;
        }
        Date today = new Date();
        // Today's cell carries the clock time from when mMonth was created, which is earlier than
        // now, so without the inSameDay check today itself could not be picked.
        if (day.getDate().before(today) && !CalendarAdpater.inSameDay(day.getDate(), today)) {
            ToastHelper.showToast(this, "不能选择今天之前的日期");
            return;
        }
        // A new range starts when none is open or when the second tap lands before the first day;
        // tapping the 10th and then the 5th makes the 5th the new first day and waits for a last
        // one. Otherwise the tap closes the range, and tapping the same day twice gives a one-day
        // range.
        if (!mPickingLast || day.getDate().before(mFirDay.getDate())) {
            mFirDay = day;
            mLastDay = day;
            mPickingLast = true;
        } else {
            mLastDay = day;
            mPickingLast = false;
        }
        mAdapter.setFirstDay(mFirDay);
        mAdapter.setLastDay(mLastDay);
        mAdapter.notifyDataSetChanged();
        mTvWhen.setText(mFirDay.getStringDate("yyyy-MM-dd") + "至" + mLastDay.getStringDate("yyyy-MM-dd"));
    }

    @OnClick({R.id.left_layout, R.id.icon_left, R.id.icon_right, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.icon_left: {
                // Not before the current month.
                Calendar now = Calendar.getInstance();
                // Going back is allowed only while mMonth is later than now's month, either in a
                // later year or in the same year with a later month; && binds tighter than ||, so
                // the year-equality test pairs with the month test.
                if (mMonth.get(Calendar.YEAR) > now.get(Calendar.YEAR)
                        || mMonth.get(Calendar.MONTH) > now.get(Calendar.MONTH)
                        && mMonth.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                    mMonth.add(Calendar.MONTH, -1);
                    showMonth();
                }
                break;
            }
            case R.id.icon_right:
                mMonth.add(Calendar.MONTH, 1);
                showMonth();
                break;
            case R.id.tv_commit:
                if (mFirDay == null) {
                    ToastHelper.showToast(this, "请选择出行日期");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(CustomNeedActivity.FIRST_DAY, mFirDay);
                bundle.putSerializable(CustomNeedActivity.LAST_DAY, mLastDay);
                Intent intent = new Intent();
                intent.putExtra(CustomNeedActivity.EXTRA, bundle);
                // The result code is CustomNeedActivity.RESULT_DATE, not RESULT_OK, so the caller
                // must match on that code.
                setResult(CustomNeedActivity.RESULT_DATE, intent);
                finish();
                break;
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showSuccess(String msg) {
    }
}
