/*
 * Shows customers as a paged two-column grid and lets the user open a customer's details or the
 * search screen. The presenter reads the public fields mNowPage and mCustomerName to build each
 * request, so they must be set before getCustomers is called. Refresh and a new intent reset the
 * page to 1, while load-more increments it. getCustomersSuccess then replaces the list on page 1
 * and appends on later pages.
 */
package com.gardadex.milv.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.CustomListAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.CustomerListBean;
import com.gardadex.milv.imp.CustomerListImp;
import com.gardadex.milv.search.SearchItemActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * 客户列表
 */
public class CustomListActivity extends BaseActivity<CustomListPresent> implements OnRefreshLoadmoreListener, CustomerListImp.View {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    /**
     * The adapter gets this same list instance, so it is changed in place and never reassigned.
     * Otherwise notifyDataSetChanged would not show new rows.
     */
    private ArrayList<CustomerListBean.ListBean.DataBean> mCustomerList=new ArrayList<>();
    private CustomListAdapter mAdapter;
    /**
     * Public because the presenter reads it as the name filter. It may be null when the starting
     * intent carries no extra.
     */
    public String mCustomerName;
    /**
     * Pages start at 1. The presenter also writes this field, overwriting it with the server's
     * page and rolling it back after an empty or failed load.
     */
    public int mNowPage=1;
    public static final String CUSTOMER_NAME="customer_name";
    @Override
    protected void initData() {
        mPresenter=new CustomListPresent();
        mCustomerName=getIntent().getStringExtra(CUSTOMER_NAME);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_list;
    }

    @Override
    protected void initViews() {
        initRecyclerView();
        // The first load starts before the progress indicator appears. Either showError or
        // getCustomersSuccess hides it again.
        mPresenter.getCustomers();
        showProgress();
    }

    private void initRecyclerView() {
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        mAdapter=new CustomListAdapter(R.layout.item_custom_people,mCustomerList);
        mRecyclerview.setAdapter(mAdapter);
        // Two columns, so rows fill left to right in pairs.
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(CustomListActivity.this,CustomDetailActivity.class);
                // The position indexes mCustomerList directly, which matches the adapter's rows
                // because both share one list.
                intent.putExtra("customer_id",mCustomerList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new name replaces the filter before the reload reads it, from the first page.
        mCustomerName = intent.getStringExtra(CUSTOMER_NAME);
        mNowPage = 1;
        mPresenter.getCustomers();
    }

    @Override
    public void showError(String errorMsg) {
        hideProgress();
    }

    @Override
    public void showSuccess(String successInfo) {

    }

    @OnClick({R.id.left_layout, R.id.icon_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.icon_search:
                Bundle bundle=new Bundle();
                Intent intent=new Intent(this, SearchItemActivity.class);
                bundle.putInt("search_type",4);
                intent.putExtra("EXTRA",bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is incremented before the request. If that page fails or comes back empty, the
        // presenter steps it back so the next load-more asks for the same page again.
        mNowPage++;
        mPresenter.getCustomers();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mNowPage=1;
        mPresenter.getCustomers();
    }

    @Override
    public void getCustomersSuccess(CustomerListBean customerListBean) {
        // Page 1 replaces the list and later pages append. For example, after refreshing with 2
        // rows shown, a page-1 reply of 10 rows leaves 10; a later page-2 reply of 10 leaves 20.
        if (mNowPage==1){
            mCustomerList.clear();
        }
        mCustomerList.addAll(customerListBean.getList().getData());
        // Redraws every row rather than just the appended range.
        mAdapter.notifyDataSetChanged();
        hideProgress();
    }
}
