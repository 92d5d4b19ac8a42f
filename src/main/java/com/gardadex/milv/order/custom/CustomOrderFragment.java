/*
 * Shows the user's custom orders as a paged list with pull-to-refresh and load-more, and opens the
 * detail screen for a tapped order. nowPage holds the paging state. Refresh and resume reset it to
 * 1, load-more raises it, and showError moves it back one step so the failed page is requested
 * again next time. The presenter answers through getOrderList, which replaces or appends to
 * mOrderList, the list the adapter was built on.
 */
package com.gardadex.milv.order.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.CustomOrderAdapter;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.CustomOrderListBean;
import com.gardadex.milv.imp.CustomOrderImp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class CustomOrderFragment extends BaseFragment<CustomOrderPresent> implements OnRefreshLoadmoreListener , CustomOrderImp.View {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;

    @BindView(R.id.ll_empty_view)
    LinearLayout mLLEmptyView;

    private CustomOrderAdapter mCustomOrderAdapter;

    /**
     * The page most recently requested, starting at 1. getOrderList reads it to decide whether to
     * change the empty view.
     */
    public int nowPage = 1;
    ArrayList<CustomOrderListBean.ListBean.DataBean> mOrderList  = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_order;
    }

    @Override
    protected void initData() {
        // The presenter is created here, and initView uses it right after.
        mPresenter = new CustomOrderPresent();
    }

    @Override
    protected void initView() {
        initRecyclerView();
        // onResume also requests page 1, with the progress indicator shown.
        mPresenter.getOrderList(nowPage);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page is reloaded on every resume. The progress shown here is hidden in
        // getOrderList or showError.
        nowPage = 1;
        mPresenter.getOrderList(nowPage);
        showProgress();
    }

    private void initRecyclerView(){
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        // The adapter keeps mOrderList itself, so later changes to that list need only
        // notifyDataSetChanged.
        mCustomOrderAdapter = new CustomOrderAdapter(R.layout.item_custom_order,mOrderList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerview.setAdapter(mCustomOrderAdapter);
        mCustomOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(position);
            }
        });

        // Because this listener is set after the one above, this one is the listener the adapter
        // keeps for item clicks.
        mCustomOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CustomOrderDetailActivity.class);
                // The detail screen receives order_sn as orderId and states 1 to 7 as orderState.
                // Any other state adds no orderState extra.
                intent.putExtra("orderId",mOrderList.get(position).getOrder_sn());
                switch (mOrderList.get(position).getOrder_status()){
                    case 1:
                        intent.putExtra("orderState", 1);
                        break;
                    case 2:
                        intent.putExtra("orderState", 2);
                        break;
                    case 3:
                        intent.putExtra("orderState", 3);
                        break;
                    case 4:
                        intent.putExtra("orderState", 4);
                        break;
                    case 5:
                        intent.putExtra("orderState", 5);
                        break;
                    case 6:
                        intent.putExtra("orderState", 6);
                        break;
                    case 7:
                        intent.putExtra("orderState", 7);
                        break;
                }
                startActivity(intent);
            }
        });
    }

    public static CustomOrderFragment newInstance() {
        Bundle bundle = new Bundle();
        CustomOrderFragment fragment = new CustomOrderFragment();
        // The arguments bundle starts out empty.
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request is sent. showError undoes it if the request fails.
        nowPage++;
        mPresenter.getOrderList(nowPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        nowPage = 1;
        mPresenter.getOrderList(nowPage);
    }

    private void startActivity(int orderState){
        Intent intent = new Intent(getActivity(),CustomOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("orderState",orderState);
        intent.putExtra("extra",bundle);
        startActivity(intent);
    }

    @Override
    public void showError(String errorMsg) {
        hideProgress();
        // Page 1 is never lowered, so after a failed refresh the next load-more asks for page 2.
        if (nowPage > 1) {
            nowPage--;
        }
    }

    @Override
    public void getOrderList(List<CustomOrderListBean.ListBean.DataBean> list , boolean isRefresh) {
        hideProgress();
        // The empty view is decided only on page 1. An empty first page hides the list, while an
        // empty later page just appends nothing.
        if (nowPage == 1){
            if (list.size() == 0){
                mLLEmptyView.setVisibility(View.VISIBLE);
                mRefreshlayout.setVisibility(View.GONE);
            }else {
                mLLEmptyView.setVisibility(View.GONE);
                mRefreshlayout.setVisibility(View.VISIBLE);
            }
        }
        // When isRefresh is set, the old rows are cleared first; otherwise the new page is
        // appended to them.
        if (isRefresh){
            mOrderList.clear();
        }
        mOrderList.addAll(list);
        mCustomOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }
}
