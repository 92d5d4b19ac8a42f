/*
 * Drives a month-by-month price calendar inside a ViewPager. Each page is a seven-column
 * RecyclerView grid for one month, built by getDate and matched against the prices given to
 * setPricesDate. Page positions count from NOW_PAGE, so position minus NOW_PAGE is the month
 * offset from the current month. Tapping a day stores it in the shared choose field and rebuilds
 * every page through notifyDataSetChanged; with POSITION_NONE, all pages redraw with the same
 * selection, and the OnDateSelectListener then gets that day's price bean. Page selection also
 * steps the mYear/mMonth counters.
 */
package com.gardadex.milv.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.FollowTravelPriceBean;
import com.gardadex.milv.bean.PriceDateInfo;
import com.gardadex.milv.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择器的适配器
 */
public class DateViewpagerAdapter extends PagerAdapter {
    private List<CalendarPriceDateAdpater> mRecyclerViewList;
    /**
     * The middle starting position of the effectively endless pager is 357913941. That leaves the
     * same number of pages back to position 0, so the user can swipe into past months as well as
     * future ones, and the page at NOW_PAGE has offset 0.
     */
    public static final int NOW_PAGE = Integer.MAX_VALUE / 6;
    private ViewPager mViewpager;
    /**
     * Holds the position of the last selected page; onPageSelected compares against it to tell a
     * forward swipe from a backward one.
     */
    private int mLastPage = NOW_PAGE;
    private int mYear = 2017;
    private int mMonth = 12;
    /**
     * Holds the day picked on any page. It is handed to every page's CalendarPriceDateAdpater when
     * that page is built, so the selection survives page rebuilds.
     */
    public  PriceDateInfo choose;
    private int mLastClickPosition;
    /**
     * Price entries collected by setPricesDate; they are attached to matching days each time a
     * page is built.
     */
    private ArrayList<FollowTravelPriceBean> mPrices = new ArrayList<>();
    private OnDateSelectListener mOnDateSelectListener;
    private Context mContext;

    public DateViewpagerAdapter(Context context, ViewPager viewPager) {
        mRecyclerViewList = new ArrayList<>();
        mViewpager = viewPager;
        mContext = context;

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counters step by one month per selection, whatever the distance. From month
                // 12 a forward move gives month 1 of the next year, and from month 1 a backward
                // move gives month 12 of the previous year.
                if (position - mLastPage > 0) {
                    mMonth++;
                    if (mMonth > 12) {
                        mMonth = 1;
                        mYear++;
                    }
                } else if (position - mLastPage < 0) {
                    mMonth--;
                    if (mMonth == 0) {
                        mMonth = 12;
                        mYear--;
                    }
                }
                mLastPage = position;
                // Forces all pages to be rebuilt, since getItemPosition answers POSITION_NONE.
                notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, final int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The list holds the adapters of recently built pages. Once it reaches four entries it is
        // emptied before the new one is added, so it never holds more than four.
        if (mRecyclerViewList.size() > 3) {
            mRecyclerViewList.clear();
        }
        final View view = LayoutInflater.from(mContext).inflate(R.layout.calendar_price_layout, null);
        ViewGroup viewParent = (ViewGroup) view.getParent();
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Seven columns, one per weekday from Sunday to Saturday, match the order getDate
        // produces. Scrolling is turned off both ways, so horizontal drags are left to the
        // ViewPager.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 7){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }


        });
        // The offset from NOW_PAGE picks the month: position NOW_PAGE + 2 shows the month two
        // after the current one, and NOW_PAGE - 1 shows the previous one.
        final List<PriceDateInfo> dateInfos = getDate(position - NOW_PAGE);
        putDataIntoDate(dateInfos);
        final CalendarPriceDateAdpater adapter = new CalendarPriceDateAdpater(R.layout.calendar_price_item_layout, dateInfos, choose);

        recyclerView.setAdapter(adapter);
        mRecyclerViewList.add(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Stores the tapped cell, which may be a leading or trailing day of a neighbouring
                // month, then redraws all pages so they pick up the new choice.
                choose = dateInfos.get(position);
                adapter.setChoose(choose);
                notifyDataSetChanged();
                mLastClickPosition = position;

                if (mOnDateSelectListener != null)
                    mOnDateSelectListener.onDateSelect(dateInfos.get(position).getFollowTravelPriceBean());
            }
        });


        TextView textView = (TextView) view.findViewById(R.id.tv_date);
        // Index 15 always falls inside the page's own month. At most six leading days come before
        // day 1, so cell 15 is between day 10 and day 16. Date.getMonth is zero-based and getYear
        // counts from 1900, hence the +1 and the +1900.
        String date = String.valueOf(dateInfos.get(15).getDate().getMonth() + 1);
        textView.setText(String.valueOf(dateInfos.get(15).getDate().getYear() + 1900) + "年" + date + "月");


        if (viewParent != null) {
            viewParent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // Gives an effectively unbounded range of pages on both sides of NOW_PAGE.
        return Integer.MAX_VALUE;
    }

    /**
     * Attaches to each day the price whose date falls on the same calendar day. The nested loop
     * checks every price against every cell, and when several prices match one day the last one in
     * mPrices wins.
     */
    private void putDataIntoDate(List<PriceDateInfo> date) {
        for (int i = 0; i < date.size(); i++) {
            for (int j = 0; j < mPrices.size(); j++) {
                if (TimeUtils.inSameDay(date.get(i).getDate(), mPrices.get(j).date)) {
                    date.get(i).setFollowTravelPriceBean(mPrices.get(j));
                }
            }
        }
    }


    /**
     * Builds the grid for the month that is page months away from today, in three runs. Type 1
     * cells hold the previous month's days that fill the first week, type 2 cells hold every day
     * of the month, and type 3 cells hold the next month's days that complete the last week. The
     * result has 28 to 42 cells, always a multiple of seven.
     */
    private List<PriceDateInfo> getDate(int page) {
        List<PriceDateInfo> dateInfos = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Fixes the time of day at 01:01:01 on every generated date; milliseconds keep their
        // current value.
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 1);
        // Moving by months from today clamps the day when needed (31 January plus one month gives
        // 28 or 29 February). This does not change which month's length is read next.
        calendar.add(Calendar.MONTH, page);
        int month = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);


        Calendar calendar2 = (Calendar) calendar.clone();
        calendar2.set(Calendar.DAY_OF_MONTH, 1);
        int week = calendar2.get(Calendar.DAY_OF_WEEK);

        calendar2.set(Calendar.DAY_OF_MONTH, month);
        int last_week = calendar2.get(Calendar.DAY_OF_WEEK);

        //添加本月第一天前
        int first_day_of_week = week - 1;


        Calendar calendar1 = (Calendar) calendar.clone();
        calendar1.set(Calendar.DAY_OF_MONTH, 1);
        calendar1.add(Calendar.DAY_OF_MONTH, -first_day_of_week);


        for (int i = 0; i < first_day_of_week; i++) {

            PriceDateInfo dateInfo = new PriceDateInfo();
            dateInfo.setDate(calendar1.getTime());
            dateInfo.setType(1);
            dateInfo.setWeek(calendar1.get(Calendar.DAY_OF_WEEK));
            dateInfos.add(dateInfo);
            calendar1.add(Calendar.DAY_OF_MONTH, 1);

        }


        // After this loop, calendar sits on the first day of the next month, which is where
        // calendar3 starts the trailing cells.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < month; i++) {
            PriceDateInfo dateInfo = new PriceDateInfo();
            dateInfo.setDate(calendar.getTime());
            dateInfo.setType(2);
            dateInfo.setWeek(calendar.get(Calendar.DAY_OF_WEEK));
            dateInfos.add(dateInfo);
            calendar.add(Calendar.DAY_OF_MONTH, 1);

        }


        // A month ending on a Thursday (5) gets two trailing cells, Friday and Saturday; a month
        // ending on a Saturday gets none.
        int last_day_of_week_int = 7 - last_week;
        Calendar calendar3 = (Calendar) calendar.clone();
        for (int i = 0; i < last_day_of_week_int; i++) {


            PriceDateInfo dateInfo = new PriceDateInfo();
            dateInfo.setDate(calendar3.getTime());
            dateInfo.setType(3);
            dateInfo.setWeek(calendar3.get(Calendar.DAY_OF_WEEK));
            dateInfos.add(dateInfo);
            calendar3.add(Calendar.DAY_OF_MONTH, 1);

        }
        


        return dateInfos;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as stale, so each notifyDataSetChanged destroys and re-creates
        // the visible pages with fresh grids, prices and selection.
        return POSITION_NONE;
    }

    /**
     * Appends to the stored prices without clearing them. Pages already on screen show the new
     * prices only after the next rebuild, such as a page change or a day tap.
     */
    public void setPricesDate(ArrayList<FollowTravelPriceBean> list) {
        mPrices.addAll(list);
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.mOnDateSelectListener = onDateSelectListener;
    }

    public interface OnDateSelectListener {
        void onDateSelect(FollowTravelPriceBean followTravelPriceBean);
    }


}
