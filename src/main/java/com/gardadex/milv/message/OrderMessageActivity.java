/*
 * Shows the user's order messages as a paged list that can be pulled to refresh or scrolled to
 * load more. The page number lives in nowPage, which OrderMessagePresent reads when it builds each
 * request and adjusts after each reply, so both classes share that counter. Replies arrive in
 * getMessageSuccess, which replaces the list when the page is 1 and appends otherwise. Tapping a
 * row opens an order detail screen chosen by the order type and, if the row was unread, marks it
 * read both locally and on the server.
 */
package com.gardadex.milv.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.OrderMessageAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.OrderMessage;
import com.gardadex.milv.imp.OrderMessageImp;
import com.gardadex.milv.order.custom.CustomOrderDetailActivity;
import com.gardadex.milv.order.follow.FollowOrderDetailActivity;
import com.gardadex.milv.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * 订单消息
 */
public class OrderMessageActivity extends BaseActivity<OrderMessagePresent> implements OrderMessageImp.View,OnRefreshLoadmoreListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLLEmptyView;
    /**
     * Public because the presenter reads it as the request page and decrements it when a later
     * page comes back empty or a request fails.
     */
    public int nowPage;
    private OrderMessageAdapter mOrderMessageAdapter;
    /**
     * Backing list handed to the adapter; it is only cleared and appended in place, so the adapter
     * keeps seeing the same list, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<OrderMessage.Datum>mMessages = new ArrayList<>();
    @Override
    public void showError(String errorMsg) {
        // Only hides the progress indicator; the presenter's failure path passes the error to
        // FailException before calling this.
        hideProgress();
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    protected void initData() {
        // initRecyclerView calls mPresenter.getMessage, so the presenter must exist before the
        // views are initialised.
        mPresenter=new OrderMessagePresent();
    }


    private void initRecyclerView() {
        mOrderMessageAdapter = new OrderMessageAdapter(R.layout.item_order_message, mMessages);
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mOrderMessageAdapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setConfig(1,30,0);
        mOrderMessageAdapter.bindToRecyclerView(mRecyclerview);
        mOrderMessageAdapter.addFooterView(emptyView);
        mOrderMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A "custom" order opens the custom detail screen and a "group" order opens the
                // follow detail screen, both with the order serial number under the key "orderId";
                // any other type opens nothing but can still be marked read below.
                if("custom".equals(mMessages.get(position).getOrderType())){
                    Intent intent = new Intent(OrderMessageActivity.this, CustomOrderDetailActivity.class);
                    intent.putExtra("orderId", mMessages.get(position).getOrderSn());
                    startActivity(intent);
                }else if("group".equals(mMessages.get(position).getOrderType())){
                    Intent intent = new Intent(OrderMessageActivity.this, FollowOrderDetailActivity.class);
                    intent.putExtra("orderId", mMessages.get(position).getOrderSn());
                    startActivity(intent);
                }

                //将未读变成已读
                if (0==mMessages.get(position).getIsRead()){
                    // Reached only for an unread row (isRead 0). The local flag is set to 1 before
                    // the request, so a second tap on the same row sends no second request,
                    // whatever the server replies.
                    mMessages.get(position).setIsRead(1L);
                    mPresenter.setReadStatus(mMessages.get(position).getId()+"");
                    mOrderMessageAdapter.notifyDataSetChanged();
                }
            }
        });
        // The first load always asks for page 1 and shows a progress indicator, which
        // getMessageSuccess or showError hides.
        nowPage = 1;
        mPresenter.getMessage();
        showProgress();
    }

    @Override
    protected void initViews() {
        initRecyclerView();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request so the presenter sends the next page; the
        // presenter lowers it again if that page is empty or the call fails.
        nowPage++;
        mRefreshlayout.finishLoadmore();
        mPresenter.getMessage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 1 makes getMessageSuccess replace the list instead of appending.
        nowPage = 1;
        mRefreshlayout.finishRefresh();
        mPresenter.getMessage();
    }

    @OnClick(R.id.left_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getMessageSuccess(OrderMessage message) {
        hideProgress();
        // Only a page-1 reply chooses between the empty placeholder and the list and clears the
        // old rows. For example, page 1 with 0 items shows the empty view and hides the refresh
        // layout; page 3 with 0 items appends nothing and leaves visibility unchanged.
        if (nowPage == 1) {
           if (message.getList().getData().size()<=0){
               mLLEmptyView.setVisibility(View.VISIBLE);
               mRefreshlayout.setVisibility(View.GONE);
           }else{
               mLLEmptyView.setVisibility(View.GONE);
               mRefreshlayout.setVisibility(View.VISIBLE);
           }
           mMessages.clear();
        }
        mMessages.addAll(message.getList().getData());
        mOrderMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void setReadStatusSuccess() {

    }

    @Override
    protected int setLayoutId() {
        // Uses the system message layout, which must contain every view id bound to this activity,
        // because each binding lookup is required.
        return R.layout.activity_system_message;
    }
}
