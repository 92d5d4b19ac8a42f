/*
 * Shows system messages as a paged list with pull-to-refresh and load-more, and shares nowPage
 * with SystemMessagePresent for paging. Rows do nothing when tapped. Instead, when a reply is
 * handled by the non-empty branch, each unread item in it is reported to the server as read as
 * soon as the reply arrives, while the list shows the items as received.
 */
package com.gardadex.milv.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.SystemMessageAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.SystemMessage;
import com.gardadex.milv.imp.SystemMessageImp;
import com.gardadex.milv.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * 系统消息
 */
public class SystemMessageActivity extends BaseActivity<SystemMessagePresent> implements SystemMessageImp.View,OnRefreshLoadmoreListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLLEmptyView;
    /**
     * Public because the presenter reads it as the request page and steps it back when a later
     * page is empty or a request fails.
     */
    public int nowPage;
    private SystemMessageAdapter mSystemMessageAdapter;
    /**
     * Backing list given to the adapter; it is cleared and appended in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<SystemMessage.Datum>mMessages = new ArrayList<>();
    @Override
    public void showError(String errorMsg) {
        hideProgress();
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    protected void initData() {
        // initRecyclerView starts the first fetch, so the presenter has to be set first.
        mPresenter=new SystemMessagePresent();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_system_message;
    }

    private void initRecyclerView() {
        mSystemMessageAdapter = new SystemMessageAdapter(R.layout.item_system_message, mMessages);
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mSystemMessageAdapter);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setConfig(1,30,0);
        mSystemMessageAdapter.bindToRecyclerView(mRecyclerview);
        mSystemMessageAdapter.addFooterView(emptyView);
        // An empty listener: tapping a row has no effect.
        mSystemMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The first load asks for page 1 and shows progress until a reply or error hides it.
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
        // The page is raised before the request; the presenter lowers it again on an empty later
        // page or a failure.
        nowPage++;
        mRefreshlayout.finishLoadmore();
        mPresenter.getMessage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes the reply replace the current rows.
        nowPage = 1;
        mRefreshlayout.finishRefresh();
        mPresenter.getMessage();
    }

    @OnClick(R.id.left_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getMessageSuccess(SystemMessage message) {
        hideProgress();
        // The empty placeholder is chosen only when page 1 is empty; every other reply, including
        // an empty later page, goes to the else branch and keeps the list visible. For example,
        // page 2 with 0 items leaves the list shown, runs the loop zero times and appends nothing.
        if (nowPage == 1 && message.getList().getData().size()<=0){
            mLLEmptyView.setVisibility(View.VISIBLE);
            mRefreshlayout.setVisibility(View.GONE);
        }else{
            mLLEmptyView.setVisibility(View.GONE);
            mRefreshlayout.setVisibility(View.VISIBLE);
            //将未读的数据变成已读
            for (int i=0;i<message.getList().getData().size();i++){
                // Each unread item (isRead 0) starts its own setReadStatus request; the local
                // isRead values are left unchanged.
                if (0==message.getList().getData().get(i).getIsRead()){
                    mPresenter.setReadStatus(message.getList().getData().get(i).getId()+"");
                }
            }
        }
        // Old rows are dropped only for page 1, so a refresh replaces the list and later pages
        // extend it.
        if (nowPage == 1) {
            mMessages.clear();
        }
        mMessages.addAll(message.getList().getData());
        mSystemMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void setReadStatusSuccess() {

    }


}
