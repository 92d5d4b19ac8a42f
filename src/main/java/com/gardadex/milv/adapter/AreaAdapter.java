/*
 * Shows a list of area names with one row drawn as selected: setSelect stores the chosen position
 * and redraws every row, and convert compares each row's position with it.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.DestinationBean;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<DestinationBean.ListBean, BaseViewHolder> {
    /**
     * Holds the position of the selected row. It starts at 0, so the first row is selected until
     * setSelect is called.
     */
    private int mSelect;

    public AreaAdapter(@LayoutRes int layoutResId, @Nullable List<DestinationBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationBean.ListBean item) {
        TextView tv_area = helper.getView(R.id.tv_area);
        tv_area.setSelected(helper.getLayoutPosition() == mSelect);
        tv_area.setText(item.getZh_name());
    }

    public void setSelect(int position) {
        mSelect = position;
        notifyDataSetChanged();
    }
}
