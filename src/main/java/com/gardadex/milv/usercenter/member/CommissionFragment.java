/*
 * Shows the member's withdrawable commission and a paged list of commission records, with
 * pull-to-refresh and load-more. initView uses the presenter created in initData to request page
 * 1, and the summary is requested again on each resume and on each refresh. Replies come back
 * through the two getData overloads, one for each response type, and failures of the record
 * request come back through showError. nowPage and mRefreshing carry state from a request to its
 * reply, so the reply knows whether to restart the list or append to it.
 */
package com.gardadex.milv.usercenter.member;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.CommissionDetailAdapter;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.CommissionBean;
import com.gardadex.milv.bean.CommissionDetailBean;
import com.gardadex.milv.imp.CommissionDetailImp;
import com.gardadex.milv.imp.CommissionImp;
import com.gardadex.milv.usercenter.qrcode.MyQrCodeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * 会员佣金 (member centre, tab 0): the commission that can be withdrawn, the commission records
 * paged, 提现 (WithdrawDepositActivity) and 邀请好友 (MyQrCodeActivity, with the "name" and "img"
 * MainMemberActivity was opened with). Amounts come in fen.
 */
public class CommissionFragment extends BaseFragment<CommissionFragmentPresent>
        implements CommissionImp.View, CommissionDetailImp.View, OnRefreshLoadmoreListener {

    @BindView(R.id.tv_commission_num)
    TextView mTvCommissionNum;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.rcv_commission)
    RecyclerView mRcvCommission;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLLEmptyView;

    /**
     * Backing list handed to the adapter; it is only cleared and appended to, never replaced, and
     * each change is followed by notifyDataSetChanged.
     */
    private final ArrayList<CommissionDetailBean.ListBean.DataBeanX> mRecords = new ArrayList<>();
    private CommissionDetailAdapter mAdapter;
    /**
     * Last page of records requested, counting from 1; it is advanced before a load-more request
     * and rolled back when that page fails or comes back empty.
     */
    public int nowPage = 1;
    /**
     * True from a pull-to-refresh until its reply arrives, telling getData to restart the list at
     * page 1.
     */
    private boolean mRefreshing;

    public static CommissionFragment newInstance() {
        return new CommissionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commission;
    }

    @Override
    protected void initData() {
        mPresenter = new CommissionFragmentPresent();
    }

    @Override
    protected void initView() {
        mAdapter = new CommissionDetailAdapter(R.layout.item_commission_detail, mRecords);
        mRcvCommission.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvCommission.setAdapter(mAdapter);
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        mPresenter.getData(nowPage);
    }

    /**
     * The summary loads on every resume, since back from a withdrawal the balance has changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null && isAdded()) {
            mPresenter.getData();
        }
    }

    @OnClick({R.id.tv_withdraw, R.id.tv_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                startActivity(new Intent(getActivity(), WithdrawDepositActivity.class));
                break;
            case R.id.tv_invite:
                Intent intent = new Intent(getActivity(), MyQrCodeActivity.class);
                // Passes on the hosting activity's own extras; a missing extra is passed on as
                // null.
                intent.putExtra("name", getActivity().getIntent().getStringExtra("name"));
                intent.putExtra("img", getActivity().getIntent().getStringExtra("img"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mRefreshing = true;
        mPresenter.getData();
        // nowPage is left unchanged here; the reply resets it to 1.
        mPresenter.getData(1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mRefreshing = false;
        nowPage++;
        mPresenter.getData(nowPage);
    }

    @Override
    public void getData(CommissionBean bean) {
        if (bean.getData() != null) {
            // Fen to yuan, e.g. 12345 becomes "123.45"; a reply without data leaves the previous
            // amount on screen.
            mTvCommissionNum.setText(String.valueOf(bean.getData().getCommission() / 100f));
        }
    }

    @Override
    public void getData(CommissionDetailBean bean) {
        // One callback serves both refresh and load-more, so both indicators are finished
        // whichever one started the request.
        mRefreshlayout.finishRefresh();
        mRefreshlayout.finishLoadmore();
        if (mRefreshing) {
            mRefreshing = false;
            nowPage = 1;
        }
        if (nowPage == 1) {
            mRecords.clear();
        }
        if (bean.getList() != null && bean.getList().getData() != null && !bean.getList().getData().isEmpty()) {
            mRecords.addAll(bean.getList().getData());
        } else if (nowPage > 1) {
            // An empty later page undoes the load-more step: at nowPage 3 with no records it drops
            // to 2, so the next load-more asks for page 3 again.
            nowPage--;
        }
        mAdapter.notifyDataSetChanged();
        // Shown only when no record is left, e.g. after a first page with no data.
        mLLEmptyView.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String msg) {
        hideProgress();
        mRefreshlayout.finishRefresh(false);
        mRefreshlayout.finishLoadmore(false);
        // A failed load-more gives back its page number, e.g. 4 returns to 3; a failed refresh or
        // first page leaves nowPage unchanged.
        if (!mRefreshing && nowPage > 1) {
            nowPage--;
        }
    }

    @Override
    public void showSuccess(String msg) {
    }
}
