/*
 * Shows the user's collections in a pull-to-refresh list backed by mCollects, which
 * MyCollectPresent fills one page at a time using the public nowPage. A refresh sets nowPage to 1
 * and the success callback then replaces the list; load-more raises it and the result is appended.
 * A delete records the tapped row in mDeletePosition before calling the presenter, and
 * deleteSuccess removes that row only after the server confirms. Failures and empty later pages
 * roll nowPage back, so the next load-more asks for the same page again.
 */
package com.gardadex.milv.usercenter.collect;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.MyCollectAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.MyCollectBean;
import com.gardadex.milv.custom.CustomPlanDetailActivity;
import com.gardadex.milv.follow.FollowDetailActivity;
import com.gardadex.milv.group.StrategysDetailActivity;
import com.gardadex.milv.imp.MyCollectsImp;
import com.gardadex.milv.util.DialogUtil;
import com.gardadex.milv.util.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * 我的收藏: the user's collected articles, travel notes, custom plans and group tours, paged. A row
 * opens what was collected; 删除 uncollects it after a confirmation.
 */
public class MyCollectActivity extends BaseActivity<MyCollectPresent> implements MyCollectsImp.View, OnRefreshLoadmoreListener {
    /**
     * content_type values, as MyCollectAdapter tags them.
     */
    private static final int TYPE_GONGLUE = 1;
    private static final int TYPE_YOUJI = 2;
    private static final int TYPE_CUSTOM = 3;
    private static final int TYPE_FOLLOW = 4;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLLEmptyView;

    /**
     * MyCollectPresent reads this field when it builds the request, so it must be set before
     * getCollects is called. It stays on the last page that held data.
     */
    public int nowPage = 1;
    private final ArrayList<MyCollectBean.ListBean.DataBean> mCollects = new ArrayList<>();
    private MyCollectAdapter mAdapter;
    /**
     * Row whose removal is waiting for the server.
     */
    private int mDeletePosition = -1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initData() {
        mPresenter = new MyCollectPresent();
    }

    @Override
    protected void initViews() {
        mAdapter = new MyCollectAdapter(R.layout.item_my_collect, mCollects);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mCollects, the same list the adapter was built on.
                openCollect(mCollects.get(position));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the delete view in a row starts an uncollect; other child clicks are
                // ignored.
                if (view.getId() != R.id.tv_delete) {
                    return;
                }
                DialogUtil.showDialog(MyCollectActivity.this, "取消收藏", "确定不再收藏这一条吗？",
                        getResources().getColor(R.color.dialog_gray), getResources().getColor(R.color.dialog_red),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stored so deleteSuccess knows which row to drop. The request
                                // sends the item's id as text.
                                mDeletePosition = position;
                                mPresenter.deleteCollect(String.valueOf(mCollects.get(position).getId()));
                            }
                        });
            }
        });
        // First load at start; its result reaches getCollectsSuccess, which clears the list
        // because nowPage is 1.
        showProgress();
        mPresenter.getCollects();
    }

    private void openCollect(MyCollectBean.ListBean.DataBean item) {
        Intent intent;
        // content_type picks the detail screen. Articles and travel notes share one screen; custom
        // plans pass the id as a string plus plan type 1.
        switch (item.getContent_type()) {
            case TYPE_GONGLUE:
            case TYPE_YOUJI:
                intent = new Intent(this, StrategysDetailActivity.class);
                intent.putExtra(StrategysDetailActivity.STRATEGYS_ID, item.getContent_id());
                break;
            case TYPE_CUSTOM:
                intent = new Intent(this, CustomPlanDetailActivity.class);
                intent.putExtra(CustomPlanDetailActivity.PLAN_ID, String.valueOf(item.getContent_id()));
                intent.putExtra(CustomPlanDetailActivity.PLAN_TYPE, 1);
                break;
            case TYPE_FOLLOW:
                intent = new Intent(this, FollowDetailActivity.class);
                intent.putExtra(FollowDetailActivity.TRAVEL_ID, item.getContent_id());
                break;
            // An unknown content_type opens nothing.
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page 1 makes getCollectsSuccess clear the list before adding, so a refresh replaces the
        // rows rather than appending to them.
        nowPage = 1;
        mPresenter.getCollects();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request. An empty page or a failure lowers it again: for example, page
        // 3 with no rows leaves nowPage at 2.
        nowPage++;
        mPresenter.getCollects();
    }

    @Override
    public void getCollectsSuccess(MyCollectBean bean) {
        // Both indicators are finished whichever gesture started the load, since the response does
        // not say which one it was.
        mRefreshlayout.finishRefresh();
        mRefreshlayout.finishLoadmore();
        if (nowPage == 1) {
            mCollects.clear();
        }
        // A null list or null data counts the same as an empty page.
        if (bean.getList() != null && bean.getList().getData() != null && !bean.getList().getData().isEmpty()) {
            mCollects.addAll(bean.getList().getData());
        } else if (nowPage > 1) {
            // Past the last page: stay on the page before.
            nowPage--;
        }
        // Redraws the whole list, then shows or hides the empty view to match.
        mAdapter.notifyDataSetChanged();
        showEmpty();
    }

    @Override
    public void deleteSuccess() {
        // Skips a position that no longer exists, such as after a refresh shrank the list while
        // the request was out.
        if (mDeletePosition >= 0 && mDeletePosition < mCollects.size()) {
            mCollects.remove(mDeletePosition);
            mAdapter.notifyDataSetChanged();
        }
        // Reset so a later success cannot remove a row by an old position.
        mDeletePosition = -1;
        ToastHelper.showToast(this, "已取消收藏");
        showEmpty();
    }

    /**
     * Shows either the empty view or the refresh layout, depending on whether any collections are
     * loaded.
     */
    private void showEmpty() {
        mLLEmptyView.setVisibility(mCollects.isEmpty() ? View.VISIBLE : View.GONE);
        mRefreshlayout.setVisibility(mCollects.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        hideProgress();
        // false marks the refresh and the load-more as failed.
        mRefreshlayout.finishRefresh(false);
        mRefreshlayout.finishLoadmore(false);
        // Undoes the raise from onLoadmore so the next attempt asks for the same page; page 1
        // stays at 1.
        if (nowPage > 1) {
            nowPage--;
        }
    }

    @Override
    public void showSuccess(String msg) {
    }
}
