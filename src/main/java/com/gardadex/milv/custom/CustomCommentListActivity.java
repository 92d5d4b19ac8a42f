/*
 * Shows a paged, pull-to-refresh list of comments for the customer id passed in the launching
 * Intent. initViews builds the adapter over mCommentList and asks CustomCommentPresent for
 * comments. Refresh and load-more only change the public nowPage field and ask again, because the
 * presenter reads nowPage itself when it builds the request. Results come back through
 * getCommentsSuccess, which replaces the list on page 1 and appends otherwise. The presenter rolls
 * nowPage back after an empty or failed later page.
 */
package com.gardadex.milv.custom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.CustomCommentListAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.CustomerPlanCommentBean;
import com.gardadex.milv.imp.CustomerCommentImp;
import com.gardadex.milv.view.CheckBigImgPpw;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 猪脚定制评论列表
 */
public class CustomCommentListActivity extends BaseActivity<CustomCommentPresent> implements OnLoadmoreListener, OnRefreshListener, CustomerCommentImp.View {
    public static final String CUSTOMER_ID = "customer_id";
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Shared by reference with the adapter, so it is changed in place and never reassigned.
     */
    private ArrayList<CustomerPlanCommentBean.ListBean.DataBean> mCommentList = new ArrayList<>();
    private CustomCommentListAdapter mAdapter;
    /**
     * Public and mutable because the presenter reads it for each request and decrements it on
     * empty or failed pages; starts at 1.
     */
    public int nowPage = 1;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLLEmptyView;
    private int mId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_comment_list;
    }

    @Override
    protected void initData() {
        mPresenter = new CustomCommentPresent();
        // Falls back to 0 when the extra is absent, and that 0 is then sent as the customer id.
        mId = getIntent().getIntExtra(CustomCommentListActivity.CUSTOMER_ID, 0);
    }

    @Override
    protected void initViews() {
        initRecyclerView();
        mPresenter.getComments(mId);
        showProgress();
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        mAdapter = new CustomCommentListAdapter(R.layout.item_custom_comment, mCommentList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        mRefreshlayout.setOnRefreshListener(this);
        mRefreshlayout.setOnLoadmoreListener(this);

        mAdapter.setListener(new CustomCommentListAdapter.CommentImgListener() {
            @Override
            public void OnImgClick(int position, int imgIndex) {
                CheckBigImgPpw ppw = new CheckBigImgPpw(mContext);
                // position indexes mCommentList directly, so this relies on the adapter rows
                // matching the list one to one.
                ppw.setImgs(mCommentList.get(position).getImg_list(), imgIndex);
                ppw.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
    }

    @OnClick(R.id.left_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: at page 2 a load-more asks for page 3; if page 3 comes back empty the presenter
        // resets nowPage to 2, so the next load-more asks for 3 again.
        nowPage++;
        mPresenter.getComments(mId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes getCommentsSuccess clear the old rows before adding the new ones.
        nowPage = 1;
        mPresenter.getComments(mId);
    }

    @Override
    public void showSuccess(String successMsg) {
    }

    @Override
    public void showError(String errorMsg) {
        hideProgress();
    }

    @Override
    public void getCommentsSuccess(CustomerPlanCommentBean bean) {
        mRefreshlayout.finishLoadmore();
        mRefreshlayout.finishRefresh();
        // Only the first page decides between the empty view and the list, so an empty later page
        // leaves the existing rows showing.
        if (nowPage == 1) {
            if (bean.getList().getData().size() == 0) {
                mLLEmptyView.setVisibility(View.VISIBLE);
                mRefreshlayout.setVisibility(View.GONE);
            } else {
                mLLEmptyView.setVisibility(View.GONE);
                mRefreshlayout.setVisibility(View.VISIBLE);
            }
            mCommentList.clear();
        }
        mCommentList.addAll(bean.getList().getData());
        mAdapter.notifyDataSetChanged();
        hideProgress();
    }
}
