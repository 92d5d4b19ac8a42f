/*
 * Shows countries as image tiles, and the user can tick several of them by tapping the image. The
 * selection lives in countryList, keyed by Chinese name. convert reads it to show each tick, and
 * the click handler adds or removes names in it and then notifies the optional listener.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.DestinationBean;
import com.gardadex.milv.util.GlideLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends BaseQuickAdapter<DestinationBean.ListBean.ChildrenBeanX, BaseViewHolder> {
    /**
     * This is the list passed to the constructor, held by reference rather than copied, so the
     * caller sees every change made here.
     */
    private ArrayList<String> countryList;
    private OnCountrySelectListener mOnCountrySelectListener;

    public CountryAdapter(@LayoutRes int layoutResId, @Nullable List<DestinationBean.ListBean.ChildrenBeanX> data, ArrayList<String> countryList) {
        super(layoutResId, data);
        this.countryList = countryList;
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationBean.ListBean.ChildrenBeanX item) {
        ImageView img = helper.getView(R.id.img);
        GlideLoadUtil.loadIMG(mContext, item.getPic(), img);
        TextView tv_checked = helper.getView(R.id.tv_checked);
        // The tick is hidden first because rows are reused. It reappears only if the item's name
        // is found in countryList.
        tv_checked.setVisibility(View.GONE);
        helper.setText(R.id.tv_name, item.getZh_name());
        for (int i = 0; i < countryList.size(); i++) {
            if (item.getZh_name().equals(countryList.get(i))) {
                tv_checked.setVisibility(View.VISIBLE);
                break;
            }
        }

        // A new listener is set on each bind, so it acts on the item now in the row. A tap flips
        // the tick and the name's membership together. On an empty list the name is added;
        // otherwise it is removed if present and added if not. remove drops only the first equal
        // entry.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_checked.getVisibility() == View.VISIBLE) {
                    tv_checked.setVisibility(View.GONE);
                } else {
                    tv_checked.setVisibility(View.VISIBLE);
                }
                if (countryList.size() == 0) {
                    countryList.add(item.getZh_name());
                } else {
                    if (countryList.contains(item.getZh_name())) {
                        countryList.remove(item.getZh_name());
                    } else {
                        countryList.add(item.getZh_name());
                    }
                }
                if (mOnCountrySelectListener != null) {
                    mOnCountrySelectListener.onCountry();
                }
            }
        });
    }

    public void setOnCountrySelectListener(OnCountrySelectListener onCountrySelectListener) {
        mOnCountrySelectListener = onCountrySelectListener;
    }

    public interface OnCountrySelectListener {
        void onCountry();
    }
}
