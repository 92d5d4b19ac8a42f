/*
 * Shows a single-level list of strings in a full-screen popup and reports the tapped string to an
 * OnCitySelectListener before dismissing. Callers call setDataList before initView, which builds
 * the adapter on that list, inflates the layout and wires the click handler. refreshData and
 * addDivide use the adapter and RecyclerView that initView creates, so they must come after it.
 */
package com.gardadex.milv.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.AreaSpinnerAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class SpinnerPpw extends PopupWindow {
    View contentView;
    public RecyclerView mRcv;
    public RecyclerView mRcvSecond;
    private Context mContext;
    private AreaSpinnerAdapter mAdapter;
    private int mItemGravity = Gravity.LEFT;
    private ArrayList<String> mDataList;
    private AutoLinearLayout mItemView;
    private boolean mHaveSecondLevel = false;
    private OnCitySelectListener mOnCitySelectListener;
    private ArrayList<String> mSecondDataList;

    /**
     * Only this constructor stores the context that initView inflates with.
     */
    public SpinnerPpw(Context mContext) {
        this(mContext, null);
        this.mContext = mContext;
    }

    public SpinnerPpw(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerPpw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public SpinnerPpw initView() {
        mAdapter = new AreaSpinnerAdapter(R.layout.item_spinner_rcv, mDataList);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // A transparent background, unlike the white one in the two-level popup; together with
        // setOutsideTouchable it lets a touch outside the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable("#00000000"));
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_spinner_ppw_right, null);
        setContentView(contentView);
        mRcv = (RecyclerView) contentView.findViewById(R.id.rcv_spinner);
        mRcv.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRcv.setLayoutManager(linearLayoutManager);
        mItemView = (AutoLinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_spinner_rcv, null);
        //为控件设置监听
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup closes on every tap, with or without a listener.
                if (mOnCitySelectListener != null) {
                    mOnCitySelectListener.onCitySelect(mDataList.get(position));
                }
                dismiss();
            }
        });
        return this;
    }

    public SpinnerPpw setPpwparams(ViewGroup.LayoutParams params) {
        setWidth(params.width);
        setHeight(params.height);
        return this;
    }

    public SpinnerPpw setDataList(ArrayList<String> ppwBeans) {
        this.mDataList = ppwBeans;
        return this;
    }

    /**
     * Refills the list given to setDataList in place rather than swapping the reference, then
     * tells the adapter the whole data set changed. The caller's original list is therefore
     * emptied and refilled.
     */
    public SpinnerPpw refreshData(ArrayList<String> ppwBeans) {
        mDataList.clear();
        mDataList.addAll(ppwBeans);
        mAdapter.notifyDataSetChanged();

        return this;
    }

    public SpinnerPpw addDivide() {
        // Adds 1 pixel below every row, letting the background show through as a divider. Each
        // call adds another decoration and offsets add up, so calling it twice doubles the gap.
        mRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 1);
            }
        });
        return this;
    }

    public SpinnerPpw setBackGround(Drawable drawable) {
        setBackgroundDrawable(drawable);
        return this;
    }

    public void setOnCitySelectListener(OnCitySelectListener onCitySelectListener) {
        this.mOnCitySelectListener = onCitySelectListener;
    }

    public interface OnCitySelectListener {
        void onCitySelect(String ppwName);
    }


}
