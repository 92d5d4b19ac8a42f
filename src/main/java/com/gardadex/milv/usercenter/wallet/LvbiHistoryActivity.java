/*
 * Shows a paged list of history entries with pull-to-refresh and load-more. The activity owns the
 * list and the public nowPage counter. LvbiHistoryPresent reads nowPage for each request, hands
 * results to getHistorySuccess, and steps nowPage back after an empty or failed later page.
 * initViews uses the presenter and adapter created in initData, so initData must run first.
 */
package com.gardadex.milv.usercenter.wallet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.LvbiHistoryAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.LvbiHistoryBean;
import com.gardadex.milv.imp.LvbiHistoryImp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class LvbiHistoryActivity extends BaseActivity<LvbiHistoryPresent> implements LvbiHistoryImp.View, OnRefreshLoadmoreListener {

    @BindView(R.id.rcv_history)
    RecyclerView mRcvHistory;
    /**
     * Given to the adapter in initData; getHistorySuccess edits this same list in place and then
     * notifies the adapter.
     */
    private ArrayList<LvbiHistoryBean.ListBean.DataBean> mHistoryList = new ArrayList<>();
    private LvbiHistoryAdapter mLvbiHistoryAdapter;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    /**
     * Page number of the current request, starting at 1; public because LvbiHistoryPresent reads
     * it for the request and lowers it after an empty or failed later page.
     */
    public int nowPage = 1;

    @Override
    protected void initData() {
        mPresenter = new LvbiHistoryPresent();
        mLvbiHistoryAdapter = new LvbiHistoryAdapter(R.layout.item_lvbi_history, mHistoryList);
    }

    @Override
    protected void initViews() {
        // Asks for the first page, since nowPage still holds 1 here.
        mPresenter.getHistory();
        mRcvHistory.setLayoutManager(new LinearLayoutManager(this));
        mRcvHistory.setAdapter(mLvbiHistoryAdapter);
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
    }

    @OnClick(R.id.left_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_lvbi_history;
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void getHistorySuccess(LvbiHistoryBean bean) {
        // Page 1 means a refresh, so old entries are dropped before adding; later pages append.
        // Example: after pages 1 and 2 are loaded, a refresh sets nowPage to 1 and this clears
        // both pages before adding the new first page.
        if (nowPage==1&&mHistoryList.size()>0){
            mHistoryList.clear();
        }
        mHistoryList.addAll(bean.getList().getData());
        mLvbiHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request so the presenter asks for the next page; the presenter lowers
        // it again if that page comes back empty or fails.
        nowPage++;
        mPresenter.getHistory();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Back to 1 so getHistorySuccess replaces the list instead of appending.
        nowPage = 1;
        mPresenter.getHistory();
    }
}
