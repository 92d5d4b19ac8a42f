/*
 * Shows a header row built from the user_info extra, followed by the user's posts, all in one
 * list, mRows, which MyGroupAdapter renders by item type. The presenter pages posts using the
 * public nowPage. A refresh sets it to 1 and the result rebuilds mRows from the header; load-more
 * raises it and the result is appended. Each post is tagged as a content row before it joins the
 * list, and a row click opens only such rows. A delete remembers its row and removes it only when
 * the server confirms; failures roll nowPage back.
 */
package com.gardadex.milv.usercenter.lvyougroup;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.MyGroupAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.MyDongtaiBean;
import com.gardadex.milv.bean.MyGroupHeadBean;
import com.gardadex.milv.bean.MyGroupParentBean;
import com.gardadex.milv.bean.UserInfoBean;
import com.gardadex.milv.group.DongtaiDetailActivity;
import com.gardadex.milv.imp.MyDongtaiImp;
import com.gardadex.milv.usercenter.UserFragment;
import com.gardadex.milv.util.DialogUtil;
import com.gardadex.milv.util.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * 我的动态: a header with the user's avatar, name and signature (from the "user_info" extra), then
 * the user's own posts, paged. A post opens its detail; 删除 deletes it after a confirmation.
 */
public class MyGroupActivity extends BaseActivity<MyGroupPresent> implements MyDongtaiImp.View, OnRefreshLoadmoreListener {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    /**
     * MyGroupPresent reads this field to build the request. It stays on the last page that
     * returned posts.
     */
    public int nowPage = 1;
    /**
     * Row 0 is the header; the posts follow it.
     */
    private final ArrayList<MyGroupParentBean> mRows = new ArrayList<>();
    private MyGroupAdapter mAdapter;
    /**
     * Kept so each page-1 result can put the same header back at row 0.
     */
    private MyGroupHeadBean mHead;
    private int mDeletePosition = -1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_group;
    }

    @Override
    protected void initData() {
        mPresenter = new MyGroupPresent();
        // The header's avatar, name and signature are set only when the extra and its data are
        // present. The row type is set either way.
        UserInfoBean userInfo = (UserInfoBean) getIntent().getSerializableExtra(UserFragment.USER_INFO);
        mHead = new MyGroupHeadBean();
        if (userInfo != null && userInfo.getData() != null) {
            mHead.setHeadImg(userInfo.getData().getHeadimg());
            mHead.setName(userInfo.getData().getUsername());
            mHead.setSign(userInfo.getData().getSignature());
        }
        mHead.setType(MyGroupParentBean.HEAD);
    }

    @Override
    protected void initViews() {
        // The header is added before the adapter is built, so the list shows it even before the
        // first page arrives.
        mRows.add(mHead);
        mAdapter = new MyGroupAdapter(mRows);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the header. Only rows tagged CONTENT are posts and can be cast to
                // the post bean below.
                if (mRows.get(position).getItemType() != MyGroupParentBean.CONTENT) {
                    return;
                }
                Intent intent = new Intent(MyGroupActivity.this, DongtaiDetailActivity.class);
                intent.putExtra(DongtaiDetailActivity.DONGTAI_ID, ((MyDongtaiBean.ListBean.DataBean) mRows.get(position)).getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() != R.id.tv_delete) {
                    return;
                }
                DialogUtil.showDialog(MyGroupActivity.this, "删除动态", "确定删除这条动态吗？",
                        getResources().getColor(R.color.dialog_gray), getResources().getColor(R.color.dialog_red),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Remembered so deleteSuccess removes this row. The post's own id
                                // goes to the server.
                                mDeletePosition = position;
                                mPresenter.deleteDongtai(((MyDongtaiBean.ListBean.DataBean) mRows.get(position)).getId());
                            }
                        });
            }
        });
        showProgress();
        // First load; the result comes back to getDongtaiListSuccess with nowPage at 1.
        mPresenter.getDongtaiList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page 1 makes the success callback rebuild mRows from the header alone before adding
        // posts.
        nowPage = 1;
        mPresenter.getDongtaiList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request. An empty page or a failure lowers it again: for example, an
        // empty page 4 leaves nowPage at 3.
        nowPage++;
        mPresenter.getDongtaiList();
    }

    @Override
    public void getDongtaiListSuccess(MyDongtaiBean bean) {
        mRefreshlayout.finishRefresh();
        mRefreshlayout.finishLoadmore();
        // A first page clears the old posts but puts the header back, keeping it at row 0.
        if (nowPage == 1) {
            mRows.clear();
            mRows.add(mHead);
        }
        // A null list or null data counts as no posts.
        if (bean.getList() != null && bean.getList().getData() != null && !bean.getList().getData().isEmpty()) {
            for (MyDongtaiBean.ListBean.DataBean post : bean.getList().getData()) {
                // Gson leaves MyGroupParentBean's default (header) type; posts are content rows.
                post.setType(MyGroupParentBean.CONTENT);
                mRows.add(post);
            }
        } else if (nowPage > 1) {
            nowPage--;
        } else {
            // Only an empty first page means the user has no posts at all.
            ToastHelper.showToast(this, "还没有发布过动态");
        }
        // Redraws every row, including the header.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess() {
        // Position 0 is the header, so deleteSuccess skips it. A position past the end of the
        // list, for example after a refresh, is ignored.
        if (mDeletePosition > 0 && mDeletePosition < mRows.size()) {
            mRows.remove(mDeletePosition);
            mAdapter.notifyDataSetChanged();
        }
        // Reset so a later success cannot reuse an old position.
        mDeletePosition = -1;
        ToastHelper.showToast(this, "删除成功");
    }

    @Override
    public void showError(String msg) {
        hideProgress();
        // false marks the pull or the load-more as failed.
        mRefreshlayout.finishRefresh(false);
        mRefreshlayout.finishLoadmore(false);
        // Undoes the raise from onLoadmore so the same page is asked for next time.
        if (nowPage > 1) {
            nowPage--;
        }
    }

    @Override
    public void showSuccess(String msg) {
    }
}
