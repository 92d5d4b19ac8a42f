/*
 * Shows a paged list of follow orders with pull-to-refresh and load-more, and opens the detail
 * screen when a row is tapped. nowPage is the shared page counter: refresh sets it to 1, load-more
 * increments it, and both then ask the presenter for the list. getOrderListSuccess treats page 1
 * as a replacement, which also decides between the list and the empty view. Any later page is
 * appended to the same list the adapter was built on.
 */
package com.gardadex.milv.order.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.FollowOrderAdapter;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.FollowOrderBean;
import com.gardadex.milv.imp.FollowOrderImp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class FollowOrderFragment extends BaseFragment<FollowOrderPresent> implements OnRefreshLoadmoreListener,FollowOrderImp.View {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLLEmptyView;

    private FollowOrderAdapter mFollowOrderAdapter;

    /**
     * Backing list given to the adapter. The same instance is kept for the fragment's life and is
     * only cleared and refilled, so the adapter keeps seeing the changes.
     */
    private ArrayList<FollowOrderBean.ListBean.DataBean> mFollowOrderList=new ArrayList<>();


    public int nowPage = 1;
    @Override
    public void getOrderListSuccess(FollowOrderBean bean) {
        hideProgress();;
        // Whether the list is empty is decided only on page 1. A later empty page appends nothing
        // and leaves the current view in place.
        if (nowPage == 1) {
            if (bean.getList().getData().size() == 0) {
                mLLEmptyView.setVisibility(View.VISIBLE);
                mRefreshlayout.setVisibility(View.GONE);
            } else {
                mLLEmptyView.setVisibility(View.GONE);
                mRefreshlayout.setVisibility(View.VISIBLE);
            }
            mFollowOrderList.clear();
        }
        mFollowOrderList.addAll(bean.getList().getData());
        mFollowOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String errorMsg) {
        hideProgress();
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_order;
    }

    @Override
    protected void initData() {
        // The presenter created here is used in initView and in the refresh callbacks, so initData
        // has to run before any of them.
        mPresenter=new FollowOrderPresent();
    }

    @Override
    protected void initView() {
        //获取订单列表
        mPresenter.getOrderList();
        showProgress();
            //初始化数据表及recyclerview控件
        initRecyclerView();
    }


    private void initRecyclerView() {
        //refreshlayout
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        //findadapter
        mFollowOrderAdapter =new FollowOrderAdapter(R.layout.item_follow_order,mFollowOrderList);
        //findrecyclerview
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerview.setAdapter(mFollowOrderAdapter);
        //find_item_click
        mFollowOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), FollowOrderDetailActivity.class);
                // position indexes mFollowOrderList directly, the list the adapter renders. The
                // order number is sent under "orderId" as a String, via String.valueOf whatever
                // its type, and the status under "orderState".
                intent.putExtra("orderId", String.valueOf(mFollowOrderList.get(position).getOrder_sn()));
                intent.putExtra("orderState",mFollowOrderList.get(position).getOrder_status());
                startActivity(intent);
            }
        });
    }
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        nowPage++;
        mPresenter.getOrderList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        nowPage = 1;
        mPresenter.getOrderList();
    }

    public static FollowOrderFragment newInstance() {
        Bundle bundle=new Bundle();
        FollowOrderFragment fragment=new FollowOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
