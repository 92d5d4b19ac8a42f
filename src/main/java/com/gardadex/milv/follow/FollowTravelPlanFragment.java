/*
 * Shows a travel's plan as one flat list. It reads a FollowTravelDetailBean from the fragment
 * arguments and lays out each day entry followed by that day's stops. Spacer views are added as
 * header and footer. Clicks open an attraction or hotel detail screen. initData builds the adapter
 * and initView attaches it, so initData must run first. The fragment must be made with newInstance
 * so the CONTENT argument is present.
 */
package com.gardadex.milv.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.FollowTravelDayAdapter;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.FollowTravelDetailBean;
import com.gardadex.milv.bean.PlanDetaiDayParentBean;
import com.gardadex.milv.destination.AttractionsDetailActivity;
import com.gardadex.milv.destination.HotelDetailActivity;
import com.gardadex.milv.util.DensityUtil;

import java.util.ArrayList;

public class FollowTravelPlanFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private FollowTravelDetailBean mFollowTravelDetaiBean;
    private FollowTravelDayAdapter mTravelDayAdapter;
    /**
     * Flat list of days and stops. Day 1 with 2 stops and day 2 with 1 stop give [day1, stop,
     * stop, day2, stop], 5 entries.
     */
    private ArrayList<PlanDetaiDayParentBean> mDayList = new ArrayList<>();
    public static final String CONTENT = "content";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_travel_plan;
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initData() {
        // Relies on newInstance having stored the bean under CONTENT.
        mFollowTravelDetaiBean = (FollowTravelDetailBean) getArguments().getSerializable(CONTENT);

        // Each day is added before its own stops, so list order alone groups stops under their
        // day.
        for (int j = 0; j < mFollowTravelDetaiBean.getData().getDays().size(); j++) {
            mDayList.add(mFollowTravelDetaiBean.getData().getDays().get(j));
            for (int i = 0; i < mFollowTravelDetaiBean.getData().getDays().get(j).getOneday_travel_list().size(); i++) {
                mDayList.add(mFollowTravelDetaiBean.getData().getDays().get(j).getOneday_travel_list().get(i));
            }
        }

        //每日行程
        mTravelDayAdapter = new FollowTravelDayAdapter(mDayList);
        View view = new View(mContext);
        // Footer spacer: full width (-1 is MATCH_PARENT) and 10dp tall, converted to pixels for
        // the screen density.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, DensityUtil.dip2px(mContext, 10)));

        // Header spacer of the same size, filled with color_default.
        View view2 = new View(mContext);
        view2.setBackgroundColor(mContext.getResources().getColor(R.color.color_default));
        view2.setLayoutParams(new ViewGroup.LayoutParams(-1, DensityUtil.dip2px(mContext, 10)));

        mTravelDayAdapter.addFooterView(view);
        mTravelDayAdapter.addHeaderView(view2);

        mTravelDayAdapter.setOnCustomLibraryClickListener(new FollowTravelDayAdapter.OnCustomLibraryClickListener() {
            @Override
            public void onLibraryClick(int id, int type) {
                // An id of 0 opens nothing. Type 1 opens the attraction screen; any other type
                // opens the hotel screen.
                if (id != 0){
                    if (type == 1) {
                        Intent intent = new Intent(mActivity, AttractionsDetailActivity.class);
                        intent.putExtra("attraction_id", id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, HotelDetailActivity.class);
                        intent.putExtra("hotel_id", id);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    protected void initView() {
        // Attaches the adapter built in initData; mTravelDayAdapter is null if initData has not
        // run.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setAdapter(mTravelDayAdapter);
    }

    public static FollowTravelPlanFragment newInstance(FollowTravelDetailBean followTravelDetailBean) {
        Bundle bundle = new Bundle();
        // The bean travels in the arguments as a Serializable, which initData casts back to
        // FollowTravelDetailBean.
        bundle.putSerializable(CONTENT, followTravelDetailBean);
        FollowTravelPlanFragment followTravelPlanFragment = new FollowTravelPlanFragment();
        followTravelPlanFragment.setArguments(bundle);
        return followTravelPlanFragment;
    }
}
