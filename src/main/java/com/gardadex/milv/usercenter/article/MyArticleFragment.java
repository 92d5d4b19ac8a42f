/*
 * Shows one paged list of the user's articles, either published or drafts, chosen by the type
 * passed to newInstance. The fragment asks its presenter for a page. The presenter reads the
 * public nowPage counter for the request and rolls it back when a later page comes back empty or
 * fails. Results arrive in getArticleSuccess, which replaces the list on page 1 and appends on
 * later pages. Tapping a row opens the article detail for published items or the editor for
 * drafts, and a confirmed delete removes the row once the server answers.
 */
package com.gardadex.milv.usercenter.article;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.MyArticleAdapter;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.MyArticleBean;
import com.gardadex.milv.group.PublishGonglueActivity;
import com.gardadex.milv.group.StrategysDetailActivity;
import com.gardadex.milv.imp.MyArticleImp;
import com.gardadex.milv.util.DialogUtil;
import com.gardadex.milv.util.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * 我的文章
 */
public class MyArticleFragment extends BaseFragment<MyArticlePresent> implements OnRefreshLoadmoreListener, MyArticleImp.View {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLLEmptyView;

    /**
     * Argument key written by newInstance and read back in initData.
     */
    public static final String ARTICLE_TYPE = "article_type";

    public  static final int YOUJI = 2;
    public static final int GONGLUE = 1;
    private int mArticleType;     //0，已发布 1，草稿
    private ArrayList<MyArticleBean.ListBean.DataBean> mArticles = new ArrayList<>();
    private MyArticleAdapter mMyArticleAdapter;

    /**
     * Page to request next. It is public because the presenter reads it and may decrement it.
     * Pull-to-refresh sets it to 1, and load-more increments it before requesting.
     */
    public int nowPage = 1;
    /**
     * Row picked for deletion, kept until deleteSuccess so that the matching row can be removed.
     */
    private int mEditPosition;

    private OnRefreshDataListener mOnRefreshDataListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_article;
    }

    @Override
    protected void initData() {
        mPresenter = new MyArticlePresent();
        mArticleType = getArguments().getInt(ARTICLE_TYPE);
    }

    @Override
    protected void initView() {
        initRecyclerView();
        // The first request uses nowPage 1, so its result takes the replace path in
        // getArticleSuccess.
        mPresenter.getArticle(mArticleType);
        showProgress();
    }

    private void initRecyclerView() {
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        // The adapter is given this same list, so later changes to mArticles appear once the
        // adapter is notified.
        mMyArticleAdapter = new MyArticleAdapter(R.layout.item_my_article, mArticles, mArticleType);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mRecyclerview.getItemAnimator();
        // Turning off change animations stops re-bound rows from
        // cross-fading.
        simpleItemAnimator.setSupportsChangeAnimations(false);
        mRecyclerview.setAdapter(mMyArticleAdapter);
        mMyArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 is the published list; any other type opens the row in the editor instead
                // of the detail view.
                if (mArticleType == 0){
                    Intent allDetailIntent = new Intent(mActivity, StrategysDetailActivity.class);
                    allDetailIntent.putExtra("strategys_id", mArticles.get(position).getId());
                    startActivity(allDetailIntent);
                }else{
                    jumpToPublish(position);
                }
            }
        });

        mMyArticleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click other than the edit button is treated as a delete request.
                if (view.getId() == R.id.tv_edit) {
                    jumpToPublish(position);
                } else {
                    showDeleteDialog(position);
                }
            }
        });
    }

    private void showDeleteDialog(final int position) {
        DialogUtil.showDialog(getActivity(), "", "确认删除？",
                mContext.getResources().getColor(R.color.dialog_gray),
                mContext.getResources().getColor(R.color.dialog_red),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is saved before the request so that deleteSuccess knows
                        // which row to drop.
                        mEditPosition = position;
                        mPresenter.deleteArticle(mArticles.get(position).getId());
                    }
                });
    }

    /**
     * 跳转到编辑
     * @param position
     */
    private void jumpToPublish(int position) {
        Intent intent = new Intent(mActivity, PublishGonglueActivity.class);
        intent.putExtra("article_type", mArticles.get(position).getArticle_type());
        intent.putExtra("publish_type", 1);
        intent.putExtra("draft_id", mArticles.get(position).getId());
        startActivity(intent);
        // The hosting activity is closed as the editor opens.
        getActivity().finish();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incremented before the request; the presenter undoes this if the page is empty or the
        // call fails.
        nowPage++;
        mPresenter.getArticle(mArticleType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshData();
    }

    public static MyArticleFragment newInstance(int orderType) {
        Bundle args = new Bundle();
        args.putInt(ARTICLE_TYPE, orderType);
        MyArticleFragment myArticleFragment = new MyArticleFragment();
        myArticleFragment.setArguments(args);
        return myArticleFragment;
    }

    @Override
    public void getArticleSuccess(MyArticleBean articleBean) {
        hideProgress();
        mRefreshlayout.finishLoadmore();
        mRefreshlayout.finishRefresh();
        // Only the first page chooses between the empty view and the list. It also clears old
        // rows, so a refresh replaces the list instead of appending to it.
        if(nowPage == 1){
            if (articleBean.getList().getData().size() == 0){
                mLLEmptyView.setVisibility(View.VISIBLE);
                mRefreshlayout.setVisibility(View.GONE);
            }else{
                mLLEmptyView.setVisibility(View.GONE);
                mRefreshlayout.setVisibility(View.VISIBLE);
            }
            mArticles.clear();
        }
        mArticles.addAll(articleBean.getList().getData());
        if (nowPage == 1) {
            mMyArticleAdapter.notifyDataSetChanged();
        } else {
            // Inserted rows start right after the old end. With 10 rows shown and 10 new ones, the
            // size becomes 20 and the range is position 10, count 10. An empty later page gives a
            // count of zero.
            mMyArticleAdapter.notifyItemRangeInserted(mArticles.size() - articleBean.getList().getData().size(), articleBean.getList().getData().size());
        }
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {
        // Stops the progress display and both refresh indicators so the list is usable again after
        // a failed load.
        hideProgress();
        mRefreshlayout.finishLoadmore();
        mRefreshlayout.finishRefresh();
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void deleteSuccess() {
        ToastHelper.showToast(mActivity, "删除成功");
        // Removes by the saved position, so the list must not change between the confirmation and
        // this callback.
        mArticles.remove(mEditPosition);
        mMyArticleAdapter.notifyItemRemoved(mEditPosition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result calls the listener, and the activity sets that listener only on the
        // draft fragment.
        if (resultCode == Activity.RESULT_OK){
            if (mOnRefreshDataListener != null){
                mOnRefreshDataListener.refresh();
            }
        }
    }


    public interface OnRefreshDataListener{
        void refresh();
    }

    /**
     * Resets paging and requests page 1; the result then clears and rebuilds the list.
     */
    public void refreshData(){
        nowPage = 1;
        mPresenter.getArticle(mArticleType);
    }

    public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener) {
        mOnRefreshDataListener = onRefreshDataListener;
    }
}
