/*
 * Paged list of the plans that belong to one customer, with pull-to-refresh and load-more. The
 * customer id comes from the launching intent, and CustomPlanListPresent fetches each page. The
 * public field nowPage is shared state: the activity sets it before each request, and the
 * presenter reads it to pick the page and then rewrites it from the response. The first page
 * replaces the list, and later pages are appended. Tapping a row opens CustomPlanDetailActivity
 * for that plan.
 */
package com.gardadex.milv.custom;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.CustomPlanListAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.CustomerPlanBean;
import com.gardadex.milv.imp.CustomerPlanImp;
import com.gardadex.milv.util.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class CustomPlanListActivity extends BaseActivity<CustomPlanListPresent> implements OnLoadmoreListener, OnRefreshListener, CustomerPlanImp.View {

    /**
     * These fields are filled by CustomPlanListActivity_ViewBinding, so they can't be private. The
     * presenter also reads mRefreshlayout directly to stop its indicators.
     */
    @BindView(R.id.tv_plan_num)
    TextView mTvPlanNum;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    private CustomPlanListAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged updates the rows.
     */
    private ArrayList<CustomerPlanBean.ListBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Holds 0 when the intent carries no customer_id extra.
     */
    private int mId;
    /**
     * The presenter reads and writes this page number. For example, a load-more from page 1 sets
     * it to 2; if page 2 comes back empty, the presenter moves it back to 1.
     */
    public int nowPage = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_plan_list;
    }

    @Override
    protected void initData() {
        // The presenter is created here because initViews calls it right away.
        mPresenter = new CustomPlanListPresent();
        mId = getIntent().getIntExtra("customer_id", 0);
    }

    @Override
    protected void initViews() {
        initRecyclerView();
        // The first request uses nowPage 1, so the response replaces the list.
        mPresenter.getInfo(mId);
        showProgress();
    }

    private void initRecyclerView() {
        mAdapter = new CustomPlanListAdapter(R.layout.item_custom_plan, mDatas);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        mRefreshlayout.setOnRefreshListener(this);
        mRefreshlayout.setOnLoadmoreListener(this);
        // The adapter shows this layout while mDatas is empty, so a customer with no plans gets a
        // placeholder instead of a blank list.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_custom_plan_list, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CustomPlanListActivity.this, CustomPlanDetailActivity.class);
                // The position indexes mDatas directly, which works because the adapter displays
                // that same list.
                intent.putExtra("plan_id", mDatas.get(position).getId());
                intent.putExtra("plan_type", 1);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.left_layout)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is raised before the request because the presenter reads nowPage when it builds
        // the call.
        nowPage++;
        mPresenter.getInfo(mId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        nowPage = 1;
        mPresenter.getInfo(mId);
    }

    @Override
    public void getPlanListSuccess(CustomerPlanBean bean) {
        // Only page 1 clears existing rows; any other page is appended below the current ones.
        if (nowPage == 1) {
            mDatas.clear();
        }
        mDatas.addAll(bean.getList().getData());
        mAdapter.notifyDataSetChanged();
        hideProgress();
    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void showError(String s) {
        ToastHelper.showToast(this, s);
        hideProgress();
    }
}
