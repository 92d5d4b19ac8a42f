/*
 * Lets the user rate an order and leave a comment. Three star ratings start at 5 and are updated
 * by their StarViews. The screen also takes free text and up to four photos, chosen through the
 * presenter and shown in a grid adapter that shares the photo list. Submitting sends everything to
 * the presenter. On success, the submit button is disabled, a toast is shown and the screen
 * finishes after a 2000 ms Timer delay. Order type 2 relabels the three rating titles.
 */
package com.gardadex.milv.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.GridViewPhotoShAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.imp.OrderCommentImp;
import com.gardadex.milv.util.EventEmitUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.CustomToast;
import com.gardadex.milv.view.MyGridView;
import com.gardadex.milv.view.StarView;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class OrderCommentActivity extends BaseActivity<OrderCommentPresent> implements  GridViewPhotoShAdapter.onPhotoActionListener, OrderCommentImp.View {
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    /**
     * Intent extra keys. initViews compares the order type with the literal 2, the same value as
     * ORDER_FOLLOW.
     */
    public static final String ORDER_ID = "order_id";
    public static final int ORDER_FOLLOW = 2;
    public static final int ORDER_CUSTOM = 1;
    public static final String ORDER_TYPE = "order_type";
    /**
     * onActivityResult accepts picker results only for this request code.
     */
    public static final int REQUEST_CODE_CHOOSE =100;
    private GridViewPhotoShAdapter mGridViewAdapter;
    private ArrayList<String> photoList;
    private String mId;
    private int mOrderType;
    /**
     * Cap on attached photos. onAddPhoto asks for the remainder: with 1 photo attached, it
     * requests 3.
     */
    private int mMaxNum = 4;
    /**
     * Each rating defaults to 5 until its StarView reports a number.
     */
    private int mServerStar = 5;
    private int mDesignStar = 5;
    private int mExperienceStar = 5;
    @BindView(R.id.grid_view)
    MyGridView mGridview;
    @BindView(R.id.star_layout_service)
    StarView mStarLayoutService;
    @BindView(R.id.star_layout_design)
    StarView mStarLayoutDesign;
    @BindView(R.id.star_layout_experience)
    StarView mStarLayoutExperience;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.tv_commit_comment)
    TextView mTvCommitComment;
    /**
     * Kept so onDestroy can cancel a pending finish.
     */
    private TimerTask mTimerTask;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected void initData() {
        mPresenter = new OrderCommentPresent();
        mId = getIntent().getStringExtra(ORDER_ID);
        // Defaults to 1, the ORDER_CUSTOM value, when the extra is missing.
        mOrderType = getIntent().getIntExtra(ORDER_TYPE, 1);
        photoList = new ArrayList<>();
        // The adapter gets the same list object, so edits here only need notifyDataSetChanged to
        // show.
        mGridViewAdapter = new GridViewPhotoShAdapter(this, photoList, mMaxNum);
        mGridViewAdapter.setOnPhotoActionListener(this);
    }

    @Override
    protected void initViews() {
        if (mOrderType == 2) {
            mTvOne.setText("客服服务");
            mTvTwo.setText("行程安排");
            mTvThree.setText("行程体验");
        }
        mGridview.setAdapter(mGridViewAdapter);
        mGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mStarLayoutService.setStarNumLisener(new StarView.StarNumListener() {
            @Override
            public void onStarNum(int num) {
                mServerStar = num;
            }
        });
        mStarLayoutExperience.setStarNumLisener(new StarView.StarNumListener() {
            @Override
            public void onStarNum(int num) {
                mExperienceStar = num;
            }
        });
        mStarLayoutDesign.setStarNumLisener(new StarView.StarNumListener() {
            @Override
            public void onStarNum(int num) {
                mDesignStar = num;
            }
        });
    }

    @OnClick({R.id.left_layout, R.id.tv_commit_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_commit_comment:
                if(EventEmitUtil.checkIsResponse(mTvCommitComment,2000)){
                    showProgress();
                    // Submission happens only when EventEmitUtil.checkIsResponse accepts the click
                    // for this button with argument 2000. The progress is shown before the
                    // presenter call.
                    mPresenter.commitComment(mOrderType, mId, mEdtContent.getText().toString(), mServerStar, mDesignStar, mExperienceStar, photoList);
                }
                break;
        }
    }

    private void showCommitToast(boolean isSuccess) {
        // Chooses the message and icon string by outcome and passes both to a new CustomToast.
        String message = isSuccess ? "评价成功" : "评价失败";
        String flag = isSuccess ? getString(R.string.icon_round_select) : getString(R.string.icon_warnning);
        new CustomToast(this, message, flag);
    }

    @Override
    public void onAddPhoto() {
        mPresenter.getPhoto(mMaxNum - photoList.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CODE_CHOOSE&&resultCode==RESULT_OK){
            // Picked paths are appended to the shared list, then the grid is refreshed.
            photoList.addAll(Matisse.obtainPathResult(data));
            mGridViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeletePhoto(int position) {
        // The position comes from the adapter; removing from the shared list and notifying keeps
        // the grid in step.
        photoList.remove(position);
        mGridViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending finish task is cancelled so it cannot run after the activity is destroyed.
        mPresenter.activtyDestory();
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
    }

    @Override
    public void commitSuccess() {
        // Disabling the button blocks a second submit while the delayed finish is pending.
        mTvCommitComment.setClickable(false);
        ToastHelper.showToast(this, "评论成功");
        final Timer timer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's background thread 2000 ms later. It finishes the
                // screen, then cancels the timer so the thread ends.
                finish();
                timer.cancel();
            }
        };
        timer.schedule(mTimerTask, 2000);
    }
}
