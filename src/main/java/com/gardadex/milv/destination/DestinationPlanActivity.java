/*
 * Shows a paged, pull-to-refresh list of custom plans for the id passed in the launching intent,
 * and opens a plan's detail screen on tap. The activity owns nowPage and the list.
 * DestinationPlanActivityPresent reads nowPage when it builds each request, calls
 * getPlanListSuccess with the result, and lowers nowPage when a later page is empty or the request
 * fails. Refresh resets to page 1, and load-more advances by one before each request.
 */
package com.gardadex.milv.destination;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.CustomPlanListAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.CustomerPlanBean;
import com.gardadex.milv.custom.CustomPlanDetailActivity;
import com.gardadex.milv.imp.DestinationPlanImp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class DestinationPlanActivity extends BaseActivity<DestinationPlanActivityPresent> implements DestinationPlanImp.View , OnRefreshLoadmoreListener {


    @BindView(R.id.rcv_all_plan)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    /**
     * Backing list shared with the adapter; it is changed in place, so the adapter shows new rows
     * only after notifyDataSetChanged.
     */
    private ArrayList<CustomerPlanBean.ListBean.DataBean> mPlanList = new ArrayList<>();
    private CustomPlanListAdapter adapter;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLLEmptyView;
    /**
     * One-based page counter; the presenter reads it when it builds a request and may decrement
     * it.
     */
    public int nowPage = 1;

    String mId = "";

    @Override
    protected void initData() {
        mPresenter = new DestinationPlanActivityPresent();
        // This is null if the intent has no "id" extra; the value is passed on to the request
        // unchanged.
        mId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews() {
        showProgress();
        // The first request starts before the adapter exists. getPlanListSuccess uses the adapter,
        // so the result must not be delivered before initViews finishes.
        mPresenter.getPlanList(mId, null);
        adapter = new CustomPlanListAdapter(R.layout.item_custom_plan,mPlanList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext,CustomPlanDetailActivity.class);
                intent.putExtra("plan_id",mPlanList.get(position).getId());
                intent.putExtra("plan_type",1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_destination_plan;
    }

    @Override
    public void showError(String error) {
        // Only the progress indicator is dismissed; the error text is not shown.
        hideProgress();
    }

    @Override
    public void showSuccess(String success) {
        hideProgress();
    }

    @OnClick(R.id.left_layout)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.left_layout:
                finish();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advance before requesting; the presenter rolls this back if the page comes back empty or
        // fails.
        nowPage = nowPage + 1;
        mPresenter.getPlanList(mId, null);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarting at page 1 makes getPlanListSuccess replace the old rows instead of appending
        // to them.
        nowPage = 1;
        mPresenter.getPlanList(mId, null);
    }

    @Override
    public void getPlanListSuccess(CustomerPlanBean bean) {
        // Only a first-page result chooses between the empty view and the list and clears old
        // data; later pages are just appended. An empty later page therefore leaves the list
        // unchanged.
        if(nowPage == 1){
            if (bean.getList().getData().size() == 0) {
                mLLEmptyView.setVisibility(View.VISIBLE);
                mRefreshlayout.setVisibility(View.GONE);
            } else {
                mLLEmptyView.setVisibility(View.GONE);
                mRefreshlayout.setVisibility(View.VISIBLE);
            }
            mPlanList.clear();
        }
        mPlanList.addAll(bean.getList().getData());
        adapter.notifyDataSetChanged();
        hideProgress();
    }
}
