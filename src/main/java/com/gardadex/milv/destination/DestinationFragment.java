/*
 * Shows a three-column grid of destinations for one parent id passed in the fragment arguments,
 * with pull-to-refresh and load-more. newInstance stores the id, initData reads it, and initView
 * starts the first request and builds the adapter. In getDestinationListSuccess, results for page
 * 1 replace the list and toggle the empty view, while results for later pages are appended.
 * Tapping an item opens DestinationDetailActivity with that item's id.
 */
package com.gardadex.milv.destination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.DestinationAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.DestinationListBean;
import com.gardadex.milv.imp.DestinationFragmentImp;
import com.gardadex.milv.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class DestinationFragment extends BaseFragment<DestinationFragmentPresent> implements DestinationFragmentImp.View, OnRefreshLoadmoreListener {

    @BindView(R.id.rey_destination)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLLEmptyView;
    private BaseActivity mActivity;
    private ArrayList<DestinationListBean.ListBean.DataBean> mDestinationList = new ArrayList<>();
    private int mId;
    /**
     * Page counter; the value 1 means the next result replaces the list. onRefresh resets it and
     * onLoadmore increments it.
     */
    public int nowPage = 1;
    private DestinationAdapter adapter;
    private DestinationFragment mDestinationFragment;

    @Override
    protected void initData() {
        mActivity = (BaseActivity) getActivity();
        mPresenter = new DestinationFragmentPresent();
        // The arguments exist only when the fragment was created through newInstance.
        mId = getArguments().getInt("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_destination;
    }

    @Override
    protected void initView() {
        mPresenter.getDestinationList(mId);
        showProgress();
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        // The grid has three columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new DestinationAdapter(R.layout.item_destination, mDestinationList);
        View headerView = new View(mContext);
        // A single 20dp-high params object is shared by the header and footer spacers, which pad
        // the top and bottom of the grid.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 20));
        headerView.setLayoutParams(layoutParams);
        View footerView = new View(mContext);
        footerView.setLayoutParams(layoutParams);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, DestinationDetailActivity.class);
                // The position indexes mDestinationList, and the id travels under
                // DestinationDetailActivity's extra key.
                intent.putExtra(DestinationDetailActivity.DESTINATION_ID, mDestinationList.get(position).getId());
                startActivity(intent);
            }
        });

    }

    /**
     * Stores the id under "id", the key that initData reads back.
     */
    public static DestinationFragment newInstance(int id) {
        Bundle args = new Bundle();
        DestinationFragment fragment = new DestinationFragment();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showSuccess(String status) {

    }

    @Override
    public void showError(String msg) {
        hideProgress();
    }

    @Override
    public void tokenFailed() {


    }

    @Override
    public void getDestinationListSuccess(DestinationListBean destinationListBean) {
        hideProgress();
        // If the first page is empty, the refresh layout is hidden and the empty view shown; the
        // layout stays hidden until a later first-page result has items.
        if (nowPage == 1) {
            if(destinationListBean.getList().getData().size()==0){
                mLLEmptyView.setVisibility(View.VISIBLE);
                mRefreshlayout.setVisibility(View.GONE);
            }else {
                mLLEmptyView.setVisibility(View.GONE);
                mRefreshlayout.setVisibility(View.VISIBLE);
            }
            mDestinationList.clear();
        }
        // Later pages are appended without any duplicate check.
        mDestinationList.addAll(destinationListBean.getList().getData());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The counter advances before the request, so the result that arrives is treated as a
        // following page and appended.
        nowPage++;
        mPresenter.getDestinationList(mId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        nowPage = 1;
        mPresenter.getDestinationList(mId);

    }
}
