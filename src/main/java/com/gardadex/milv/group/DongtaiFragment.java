/*
 * Shows a paged feed of posts in a pull-to-refresh list, lets the user like a post or open its
 * detail screen, and writes updated counts back when that screen returns. The presenter reads the
 * public nowPage field to pick the page, then calls back getDongtaiSuccess, addLikeSuccess or
 * addLikeFail. Refresh sets nowPage to 1 and load-more raises it; the presenter lowers it again
 * when a later page is empty or fails. A like flips the item's status at once and queues the item,
 * so each reply either adjusts the count or undoes the flip on the oldest queued item.
 */
package com.gardadex.milv.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.DongtaiAdapter;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.DongtaiBean;
import com.gardadex.milv.imp.DongtaiImp;
import com.gardadex.milv.util.DensityUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class DongtaiFragment extends BaseFragment<DongtaiPresent> implements
        OnRefreshLoadmoreListener,
        DongtaiImp.View {
    /**
     * Created in initView over dongtaiList; every change to that list here is followed by a notify
     * call on this adapter.
     */
    DongtaiAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    /**
     * Passed to the adapter at construction and changed in place afterwards (clear, addAll,
     * per-item setters), never reassigned.
     */
    ArrayList<DongtaiBean.ListBean.DataBean> dongtaiList = new ArrayList<>();
    private boolean shouldMoveToFrist = false;
    /**
     * Index of the last tapped item. onActivityResult writes to this index, so it must be set
     * before the activity is started.
     */
    private int mEditPosition;
    /**
     * Items whose like requests still wait for a reply, oldest first; each reply belongs to the
     * head.
     */
    private final ArrayDeque<DongtaiBean.ListBean.DataBean> mLikeItems = new ArrayDeque<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gonglue;
    }

    @Override
    public void showError(String message) {
        ToastHelper.showToast(mActivity,message);
        hideProgress();
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    protected void initData() {
        mPresenter = new DongtaiPresent();
    }

    @Override
    protected void initView() {
        // Starts the first load while nowPage is still 1, so its result replaces the list rather
        // than being appended.
        mPresenter.getDongtaiList();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DongtaiAdapter(getActivity(), R.layout.item_home_haspic, dongtaiList);
        EmptyView emptyView = new EmptyView(mContext);
        // Adds a footer spacer whose size is 10dp converted to pixels for this screen's density.
        emptyView.setConfig(1, DensityUtil.dip2px(mContext, 10), mContext.getResources().getColor(R.color.color_default));
        adapter.addFooterView(emptyView);


        mRecyclerview.setAdapter(adapter);
        ((SimpleItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        mRefreshlayout.setOnRefreshLoadmoreListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mEditPosition = position;
                Intent i = new Intent(mActivity, DongtaiDetailActivity.class);
                i.putExtra("dongtai_id", dongtaiList.get(position).getId());
                startActivityForResult(i, 0);
            }
        });

        adapter.setListener(new DongtaiAdapter.DongtaiMoreClickListener() {
            @Override
            public void onLikeClick(View view, int position) {
                // The position is stored here too, so a later detail-screen result targets the row
                // that was last tapped in any way.
                mEditPosition = position;
                // The item is queued before the request is sent, so the queue order matches the
                // order of requests. Taps A then B queue [A, B]; the first reply is applied to A.
                mLikeItems.add(dongtaiList.get(position));

                    // The status flips before the server answers; addLikeFail flips it back if the
                    // request fails.
                    dongtaiList.get(position).setLike_status(!dongtaiList.get(position).isLike_status());

                    mPresenter.addLike(dongtaiList.get(position).getId());

            }

            @Override
            public void onCommentClick(View view, int position) {
                mEditPosition = position;

                Intent i = new Intent(mActivity, DongtaiDetailActivity.class);
                i.putExtra("dongtai_id", dongtaiList.get(position).getId());
                startActivityForResult(i, 0);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is raised before the request. If the presenter gets an empty page or an error, it
        // lowers nowPage again, so the next load-more asks for the same page.
        nowPage++;
        mPresenter.getDongtaiList();
    }

    public int nowPage = 1;

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page 1 makes the presenter finish the refresh gesture and makes getDongtaiSuccess clear
        // the list before adding rows.
        nowPage = 1;
        mPresenter.getDongtaiList();

    }

    /**
     * Arguments are an empty bundle; the fragment takes no parameters.
     */
    public static DongtaiFragment newInstance() {
        Bundle args = new Bundle();
        DongtaiFragment fragment = new DongtaiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getDongtaiSuccess(DongtaiBean bean) {
        // The presenter calls this for page 1 even when it is empty, so a refresh that returns
        // nothing clears the old rows; an empty later page is not passed on.
        if (nowPage == 1) {
            dongtaiList.clear();
        }
        dongtaiList.addAll(bean.getList().getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void addLikeSuccess(boolean states) {
        ToastHelper.showToast(getActivity(), states ? "点赞成功" : "取消成功");
        DongtaiBean.ListBean.DataBean item = mLikeItems.poll();
        item.setLike_num(states ? item.getLike_num() + 1 : item.getLike_num() - 1);

        // The row is found again by indexOf because the list may have been refreshed while the
        // request was pending; if the item is gone the index is -1 and no row is redrawn.
        int index = dongtaiList.indexOf(item);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void addLikeFail() {
        ToastHelper.showToast(getActivity(), "操作失败");
        DongtaiBean.ListBean.DataBean item = mLikeItems.poll();
        // Undoes the flip made in onLikeClick, so the shown status returns to what it was before
        // the tap.
        item.setLike_status(!item.isLike_status());
        int index = dongtaiList.indexOf(item);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
        hideProgress();
    }

    /**
     * Called by GroupFragment after a post is published; resets to page 1 so the fresh list
     * replaces the current one.
     */
    public void refreshData() {
        nowPage = 1;
        mPresenter.getDongtaiList();
        shouldMoveToFrist = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) { //单独更新
            if (dongtaiList != null && dongtaiList.size() > 0) {
                String commentNum = data.getStringExtra("comment_num");
                String likeNum = data.getStringExtra("like_num");
                // The detail screen sends counts as strings; a missing extra or the text "null"
                // becomes 0, and "7" becomes 7. The row written is mEditPosition, set by the tap
                // that opened the screen.
                dongtaiList.get(mEditPosition).setComment_num(Integer.parseInt(commentNum == null || commentNum.equals("null") ? "0" : commentNum));
                dongtaiList.get(mEditPosition).setLike_num(Integer.parseInt(likeNum == null || likeNum.equals("null") ? "0" : likeNum));

                adapter.notifyItemChanged(mEditPosition);
            }
        }
    }
}
