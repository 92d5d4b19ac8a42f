/*
 * Shows a plan's itinerary as one vertical list. initData takes the serialized PlanDetailBean from
 * the arguments and flattens each day plus that day's travel entries into mDayList. It then builds
 * the adapter, adds 10dp spacer views, and wires item clicks to the attraction or hotel detail
 * screens. initView only attaches that adapter, so initData has to run before it.
 */
package com.gardadex.milv.general;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.TravelDayAdapter;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.PlanDetaiDayParentBean;
import com.gardadex.milv.bean.PlanDetailBean;
import com.gardadex.milv.destination.AttractionsDetailActivity;
import com.gardadex.milv.destination.HotelDetailActivity;
import com.gardadex.milv.util.DensityUtil;

import java.util.ArrayList;

public class TravelPlanFragment extends BaseFragment {
    public static final String CONTENT = "content";
    public static final String PLAN_ID = "plan_id";

    /**
     * Flat list that the adapter renders. A day entry is followed directly by its travel items, so
     * day rows and item rows share one list and one type.
     */
    private ArrayList<PlanDetaiDayParentBean> mDayList=new ArrayList<>();


    private TravelDayAdapter mTravelDayAdapter;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private PlanDetailBean mPlanDetailBean;
    private String mId;

    public static TravelPlanFragment newInstance(PlanDetailBean s, String id) {
        Bundle args = new Bundle();
        args.putSerializable(CONTENT, s);
        args.putString(PLAN_ID, id);
        TravelPlanFragment fragment = new TravelPlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_travel_plan;
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // mTravelDayAdapter is created in initData; if initView ran first, the RecyclerView would
        // receive a null adapter.
        mRecyclerview.setAdapter(mTravelDayAdapter);
    }

    @Override
    protected void initData() {
        // Reads back the bean stored under CONTENT by newInstance; any other caller must supply a
        // PlanDetailBean there or this cast fails.
        mPlanDetailBean= (PlanDetailBean) getArguments().getSerializable(CONTENT);
        mId = getArguments().getString(PLAN_ID);

        // For days A (items a1, a2) and B (item b1), the loops produce [A, a1, a2, B, b1]. An
        // empty days list leaves mDayList empty.
        for (int i = 0; i <mPlanDetailBean.getData().getDays().size() ; i++) {

            mDayList.add(mPlanDetailBean.getData().getDays().get(i));

            for (int j = 0; j <mPlanDetailBean.getData().getDays().get(i).getOneday_travel_list().size() ; j++) {

                mDayList.add(mPlanDetailBean.getData().getDays().get(i).getOneday_travel_list().get(j));
            }
        }


        mTravelDayAdapter=new TravelDayAdapter(mDayList);

        // Two 10dp spacer views: the footer one has no background, and the header one is painted
        // white.
        View view=new View(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext,10)));
        View view2=new View(mContext);
        view2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        view2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext,10)));

        mTravelDayAdapter.addFooterView(view);
        mTravelDayAdapter.addHeaderView(view2);

        mTravelDayAdapter.setOnCustomLibraryClickListener(new TravelDayAdapter.OnCustomLibraryClickListener() {
            @Override
            public void onLibraryClick(int id, int type) {

                // An id of 0 is ignored. Type 1 opens the attraction screen with "attraction_id";
                // every other type opens the hotel screen with "hotel_id".
                if(id!=0){
                    if (type==1){
                       Intent intent= new Intent(mActivity, AttractionsDetailActivity.class);
                       intent.putExtra("attraction_id", id);
                        startActivity(intent);
                    }else {
                       Intent intent= new Intent(mActivity, HotelDetailActivity.class);
                       intent.putExtra("hotel_id", id);
                        startActivity(intent);
                    }
                }


            }
        });

    }

    @Override
    public void tokenFailed() {

    }
}
