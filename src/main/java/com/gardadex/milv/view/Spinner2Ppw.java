/*
 * Shows a full-screen two-level picker in a popup: a left list of areas and a right list of the
 * chosen area's sub-items, each a RecyclerView with its own adapter. Callers pass a non-empty list
 * to setDataList, then call initView, which inflates the layout, wires both adapters and their
 * click handlers, and restores the saved selection. Tapping a left row either reports it at once,
 * when it has no sub-items, or refills the right list through chooseArea. Tapping a right row
 * reports the pair to the OnCitySelectListener and dismisses. selectorAreaIndex and
 * selectorAreaIndex2 keep the current choice between calls.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class Spinner2Ppw extends PopupWindow {
    View contentView;
    public RecyclerView mRcv;
    public RecyclerView mRcvSecond;
    private Context mContext;
    private AreaSpinnerAdapter mAdapter;
    private AreaSpinner2Adapter mAdapter2;
    private int mItemGravity = Gravity.LEFT;
    private List<Spinner2PpwBean> mDataList;
    private AutoLinearLayout mItemView;
    private boolean mHaveSecondLevel = false;
    private OnCitySelectListener mOnCitySelectListener;
    private LinearLayoutManager linearLayoutManager1;
    private LinearLayoutManager linearLayoutManager2;

    /**
     * Only this constructor stores the context, and initView inflates both layouts from mContext.
     */
    public Spinner2Ppw(Context mContext) {
        this(mContext, null);
        this.mContext = mContext;
    }

    public Spinner2Ppw(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Spinner2Ppw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public Spinner2Ppw initView() {
        mAdapter = new AreaSpinnerAdapter(R.layout.item_spinner2ppw_left, mDataList);
        // Seeds the right list with the first area's children, so the data list must hold at least
        // one area. chooseArea below replaces this list straight away.
        mAdapter2 = new AreaSpinner2Adapter(R.layout.item_spinner2ppw_right, mDataList.get(0).getSecondBeans());

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Together with the background drawable set next, a touch outside the popup dismisses it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable("#ffffff"));
        contentView = LayoutInflater.from(mContext).inflate(R.layout.view_all_custom_plan_listvew2, null);
        setContentView(contentView);
        mRcv = (RecyclerView) contentView.findViewById(R.id.rcv_spinner);
        mRcv.setAdapter(mAdapter);
        linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager2 = new LinearLayoutManager(mContext);
        mRcv.setLayoutManager(linearLayoutManager1);

        mRcvSecond = (RecyclerView) contentView.findViewById(R.id.rcv_spinner2);
        mRcvSecond.setAdapter(mAdapter2);
        mRcvSecond.setLayoutManager(linearLayoutManager2);

        // A saved area index above 0 is restored; otherwise position 1 is chosen. A fresh popup
        // therefore highlights the second area and shows its children, so the list needs at least
        // two areas on first open.
        if (selectorAreaIndex > 0)
            chooseArea(selectorAreaIndex);
        else
            chooseArea(1);
        mItemView = (AutoLinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_spinner_rcv, null);

        //为控件设置监听
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A left row whose sub-list is null counts as a leaf: it is reported with a null
                // child and the popup closes without touching the right list, so a listener must
                // already be set. Otherwise the child choice is cleared before switching, so no
                // stale highlight carries over to the new area.
                if (mDataList.get(position) != null) {
                    if (mDataList.get(position).getSecondBeans() == null) {
                        mOnCitySelectListener.onCitySelect(mDataList.get(position), null);
                        selectorAreaIndex2 = -1;
                        dismiss();
                        return;
                    }
                    selectorAreaIndex2 = -1;
                    chooseArea(position);

                }
            }
        });
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reports the area currently shown on the left with the tapped child and remembers
                // the child's position, so a later initView restores its highlight. The popup
                // closes even when no listener is set.
                if (mOnCitySelectListener != null) {
                    mOnCitySelectListener.onCitySelect(mDataList.get(selectorAreaIndex), mDataList.get(selectorAreaIndex).getSecondBeans().get(position));
                    selectorAreaIndex2 = position;
                }
                dismiss();
            }
        });
        return this;
    }

    /**
     * Both indices persist across initView calls: the left area index, and the right child index,
     * where -1 means no child is chosen.
     */
    int selectorAreaIndex = 0;
    int selectorAreaIndex2 = -1;

    /**
     * Makes position the current area: highlights it on the left, loads its children on the right
     * and scrolls both lists to the selection. The area's sub-list must not be null here. When
     * selectorAreaIndex2 is -1, the size check passes for any list and clears the right highlight.
     * When a saved child index is not below the new list's size (e.g. 3 with two children), the
     * right selection and scroll stay as they were.
     */
    private void chooseArea(int position) {
        selectorAreaIndex = position;
        mAdapter.setSelect(position);
        mAdapter2.setNewData(mDataList.get(position).getSecondBeans());
        linearLayoutManager1.scrollToPosition(position);
        linearLayoutManager1.setStackFromEnd(false);
        if (mDataList.get(position).getSecondBeans().size() > selectorAreaIndex2) {
            mAdapter2.setSelect(selectorAreaIndex2);
            linearLayoutManager2.scrollToPosition(selectorAreaIndex2);
            linearLayoutManager2.setStackFromEnd(false);
        }

    }

    public Spinner2Ppw setPpwparams(ViewGroup.LayoutParams params) {
        setWidth(params.width);
        setHeight(params.height);
        return this;
    }

    public Spinner2Ppw setDataList(List<Spinner2PpwBean> ppwBeans) {
        this.mDataList = ppwBeans;
        return this;
    }

    /**
     * Needs initView first, since it feeds the left adapter. The right list and both saved indices
     * are kept as they were.
     */
    public Spinner2Ppw refreshData(List<Spinner2PpwBean> ppwBeans) {
        this.mDataList = ppwBeans;
        mAdapter.setNewData(ppwBeans);
        return this;
    }

    public Spinner2Ppw addDivide() {
        return this;
    }

    public Spinner2Ppw setBackGround(Drawable drawable) {
        setBackgroundDrawable(drawable);
        return this;
    }

    public void setOnCitySelectListener(OnCitySelectListener onCitySelectListener) {
        this.mOnCitySelectListener = onCitySelectListener;
    }

    /**
     * Receives the chosen area and its chosen child, or null as the child for an area without
     * sub-items.
     */
    public interface OnCitySelectListener {
        void onCitySelect(Spinner2PpwBean ppwBean, Spinner2PpwBean.SecondBean secondBean);
    }

    /**
     * Left-list adapter. mSelect starts at 0 and marks the one row shown in the selected state.
     */
    private class AreaSpinnerAdapter extends BaseQuickAdapter<Spinner2PpwBean, BaseViewHolder> {

        private int mSelect;

        public AreaSpinnerAdapter(@LayoutRes int layoutResId, @Nullable List<Spinner2PpwBean> data) {

            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder holder, Spinner2PpwBean item) {
            TextView mTv = holder.getView(R.id.tv_area);
            // Only the row at mSelect gets the selected state. setSelect rebinds every row, so the
            // previously selected one loses it.
            mTv.setSelected(holder.getLayoutPosition() == mSelect);

            mTv.setText(item.getName());
        }

        public void setSelect(int position) {
            this.mSelect = position;
            notifyDataSetChanged();
        }

    }

    /**
     * Right-list adapter. An mSelect of -1 leaves every row unhighlighted.
     */
    private class AreaSpinner2Adapter extends BaseQuickAdapter<Spinner2PpwBean.SecondBean, BaseViewHolder> {
        private int mSelect = -1;

        public AreaSpinner2Adapter(@LayoutRes int layoutResId, @Nullable List<Spinner2PpwBean.SecondBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Spinner2PpwBean.SecondBean item) {

            TextView mTv = holder.getView(R.id.tv_area);
            mTv.setText(item.getName());
            IconFontView ico = holder.getView(R.id.icon_right);
            // The chosen child gets colored text and a tick icon; every other row gets black text
            // and a next-arrow icon. Both branches set all three values, so a recycled row never
            // keeps an old style.
            if (holder.getLayoutPosition() == mSelect) {
                mTv.setTextColor(Color.parseColor("#ffffcc33"));
                ico.setTextColor(Color.parseColor("#ffffcc33"));
                ico.setText(R.string.icon_tick);
            } else {
                mTv.setTextColor(Color.parseColor("#ff000000"));
                ico.setTextColor(Color.parseColor("#ff000000"));
                ico.setText(R.string.icon_next_right);
            }
        }

        public void setSelect(int position) {
            this.mSelect = position;
            notifyDataSetChanged();
        }
    }

    /**
     * A null secondBeans passed to the constructor replaces the empty default and marks the area
     * as having no children, and the left click handler reports such an area directly.
     */
    public static class Spinner2PpwBean {
        String name;
        int id;
        List<SecondBean> secondBeans = new ArrayList<>();

        public Spinner2PpwBean(String name, int id, List<SecondBean> secondBeans) {
            this.name = name;
            this.id = id;
            this.secondBeans = secondBeans;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<SecondBean> getSecondBeans() {
            return secondBeans;
        }

        public void setSecondBeans(List<SecondBean> secondBeans) {
            this.secondBeans = secondBeans;
        }

        public static class SecondBean {
            String name;
            int id;

            public SecondBean(String name, int id) {
                this.name = name;
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
