package com.gardadex.milv.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.PriceDateInfo;
import com.gardadex.milv.view.CalendarDateView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date picker whose prices come from each day's follow-travel price bean. The chosen day is
 * highlighted.
 */
public class CalendarPriceDateAdpater extends BaseQuickAdapter<PriceDateInfo, BaseViewHolder> {
    private PriceDateInfo choose;
    int month;

    public CalendarPriceDateAdpater(@LayoutRes int layoutResId,
                                    @Nullable List<PriceDateInfo> data, PriceDateInfo choose) {
        super(layoutResId, data);
        this.choose = choose;
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceDateInfo item) {
        CalendarDateView calendarDateView = helper.getView(R.id.text);
        // A price is set only when there is a bean and its price text is non-empty; otherwise it is
        // cleared. The shown value is singlePrice divided by 100, so 250034 shows as 2500.34.
        if(item.getFollowTravelPriceBean() != null && !TextUtils.isEmpty(item.getFollowTravelPriceBean().price))
            calendarDateView.setPrice(item.getFollowTravelPriceBean().singlePrice / 100f);
        else
            calendarDateView.setPrice(0);
        helper.setText(R.id.text, String.valueOf(item.getDate().getDate()));
        if (item.getType() == 2) {
            calendarDateView.setNowMonth(true);
        } else {
            calendarDateView.setNowMonth(false);
        }
        // When choose is null, nothing is highlighted; any other cell gets the plain colours back.
        // Days are compared by calendar day only.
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
        // Same-day test by year and day of year in the default time zone. The time of day is
        // ignored.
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
     * This does not redraw. Call notifyDataSetChanged afterwards.
     */
    public void setChoose(PriceDateInfo choose) {
        this.choose = choose;
    }
}
