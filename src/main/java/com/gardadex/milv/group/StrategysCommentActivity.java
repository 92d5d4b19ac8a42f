/*
 * Screen that lists the comments on one post and lets the user add one. The post id comes from the
 * STRATEGYS_ID extra. The presenter loads a page and calls getCommentListSuccess, which replaces
 * the list on page 1 and appends on later pages. Pull-to-refresh resets nowPage to 1, load-more
 * raises it, and a posted comment reloads page 1. Leaving through back or the back layout returns
 * the total comment count, with RESULT_OK only if a comment was added.
 */
package com.gardadex.milv.group;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.StrategysDetailCommentAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.StrategysDetailCommentBean;
import com.gardadex.milv.imp.StrategysCommentImp;
import com.gardadex.milv.util.SoftKeyBoardUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

/**
 * 攻略评论界面
 */

public class StrategysCommentActivity extends BaseActivity<StrategysCommentPresent> implements
        OnRefreshLoadmoreListener,StrategysCommentImp.View{

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.edit_layout)
    AutoLinearLayout mEditLayout;
    private StrategysDetailCommentAdapter mStrategysDetailCommentAdapter;
    private ArrayList<StrategysDetailCommentBean.ListBean.DataBean> mCommentList = new ArrayList<>();
    private int mId;
    /**
     * Current page. getCommentList receives only the post id, not the page.
     */
    public int nowPage=1;
    private int mCommentNum;//评论数
    public static final String COMMENT_NUM="strategys_comment";//攻略评论数量
    public static final String STRATEGYS_ID="strategys_id";//攻略id
    boolean isComment =false;//判断攻略是否执行了评论操作

    @Override
    public void showError(String errorMsg) {
        hideProgress();
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_strategys_comment;
    }

    @Override
    protected void initData() {
        mPresenter=new StrategysCommentPresent();
        // Defaults to 0 when the extra is missing.
        mId = getIntent().getIntExtra(STRATEGYS_ID,0);
        // The adapter shares mCommentList, so changes to that list show after
        // notifyDataSetChanged.
        mStrategysDetailCommentAdapter = new StrategysDetailCommentAdapter(R.layout.item_strategys_detail_comment,mCommentList);
    }

    @Override
    protected void initViews() {
        // The first page is requested while the progress indicator shows, and the response hides
        // it.
        mPresenter.getCommentList(mId);
        showProgress();
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mStrategysDetailCommentAdapter);
        ((SimpleItemAnimator)mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setConfig(1,18,getResources().getColor(R.color.color_default));
        mStrategysDetailCommentAdapter.bindToRecyclerView(mRecyclerview);
        // EmptyView is added as a header, so it sits above the comments instead of replacing them.
        mStrategysDetailCommentAdapter.addHeaderView(emptyView);

    }
    @OnClick({R.id.left_layout, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                returnCommentNum();
                break;
            case R.id.tv_commit:
                // Empty text is refused with a toast. Whitespace-only text still passes, because
                // isEmpty only checks the length.
                if(!TextUtils.isEmpty(mEdtContent.getText().toString())){
                    mPresenter.addComment(mEdtContent.getText().toString(),mId);
                }else{
                    ToastHelper.showToast(this,"评论内容不能为空");
                }
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: with pages 1 and 2 shown, nowPage becomes 3 and that response is appended.
        nowPage++;
        mPresenter.getCommentList(mId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        nowPage=1;
        mPresenter.getCommentList(mId);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void getCommentListSuccess(StrategysDetailCommentBean commentBean) {
        hideProgress();
        // Only page 1 clears the list, so a refresh or a new comment replaces the entries instead
        // of repeating them.
        if (nowPage ==1 ){
            mCommentList.clear();
        }
        mCommentList.addAll(commentBean.getList().getData());
        mStrategysDetailCommentAdapter.notifyDataSetChanged();
        // The server's total, not the list size, is what returnCommentNum sends back.
        mCommentNum = commentBean.getList().getTotal();
    }

    @Override
    public void addCommentSuccess() {
        // Makes the result RESULT_OK when the screen closes.
        isComment =true;
        SoftKeyBoardUtil.hideKeyboard(this);
        mEdtContent.setText("");
        ToastHelper.showToast(this,"评论成功");
        nowPage=1;
        mPresenter.getCommentList(mId);
    }

    @Override
    public void onBackPressedSupport() {
        returnCommentNum();
    }

    private void returnCommentNum(){
        Intent data = new Intent();
        data.putExtra(COMMENT_NUM,mCommentNum);
        // The count is attached in both cases; only the result code tells the caller whether a
        // comment was added.
        if (isComment){
            StrategysCommentActivity.this.setResult(Activity.RESULT_OK,data);
        }else{
            StrategysCommentActivity.this.setResult(Activity.RESULT_CANCELED,data);
        }
        StrategysCommentActivity.this.finish();
    }
}
