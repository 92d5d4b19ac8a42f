/*
 * Shows a provider profile with its score, comment count and plan list for the id passed in the
 * Intent. It links out to the comment list, the full plan list, a plan's detail, a custom-need
 * form and a chat page. initData takes the login flag and id, initViews wires the plan list and
 * requests data through CustomPresent, and getDetailSuccess fills every view once the response
 * arrives. Chat needs a login; without one the user is sent to LoginActivity and this screen
 * closes.
 */
package com.gardadex.milv.custom;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.CustomPlanAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.bean.CustomerBean;
import com.gardadex.milv.customneed.CustomNeedActivity;
import com.gardadex.milv.imp.CustomerDetailImp;
import com.gardadex.milv.message.ChatActivity;
import com.gardadex.milv.register.LoginActivity;
import com.gardadex.milv.view.IconFontView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 猪脚定制详情页面
 */
public class CustomDetailActivity extends BaseActivity<CustomPresent> implements CustomerDetailImp.View {
    @BindView(R.id.iv_headimg)
    ImageView mIvHeadimg;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_mark)
    TextView mTvMark;
    @BindView(R.id.tv_mark_people)
    TextView mTvMarkPeople;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.icon_service)
    TextView mIconService;
    @BindView(R.id.tv_find_custom)
    TextView mTvFindCustom;
    @BindView(R.id.tv_check_all_comment)
    TextView mTvCheckAllComment;
    @BindView(R.id.tv_check_all_plan)
    TextView mTvCheckAllPlan;
    @BindView(R.id.left_icon)
    IconFontView mLeftIcon;
    @BindView(R.id.left_layout)
    AutoLinearLayout mLeftLayout;

    CustomPlanAdapter madapter;
    @BindView(R.id.tv_no_plan)
    TextView mTvNoPlan;

    /**
     * Shared by reference with madapter, so getDetailSuccess refills it in place.
     */
    private ArrayList<CustomerBean.DataBean.PlanBean> mPlanList = new ArrayList<>();
    public static final String CUSTOMER_ID = "customer_id";
    private int mId;
    /**
     * Read once in initData; a login made while this screen is open is not seen here.
     */
    private Boolean mIsLogin = false;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_detail;
    }

    @Override
    protected void initData() {
        mIsLogin = MyApplication.getInstance().isLogin();
        mPresenter = new CustomPresent();
        // 0 when the extra is missing.
        mId = getIntent().getIntExtra(CUSTOMER_ID, 0);
    }

    @Override
    protected void initViews() {
        initRecyclerView();
        mPresenter.getInfo(mId);
        showProgress();
        mTvFindCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomDetailActivity.this, CustomNeedActivity.class);
                // Passed as a String built from the int id, unlike the int extras used for the
                // comment and plan lists, so the receiver has to read it as a String.
                intent.putExtra("provider_id", "" + mId);
                startActivity(intent);
            }
        });
    }

    private void initRecyclerView() {
        madapter = new CustomPlanAdapter(R.layout.item_custom_plan, mPlanList);
        mRecyclerview.setAdapter(madapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Stops the list from handling nested scrolling itself, so scrolling is left to its
        // parent.
        mRecyclerview.setNestedScrollingEnabled(false);
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CustomDetailActivity.this, CustomPlanDetailActivity.class);
                // position indexes mPlanList directly, and plan_type is always passed as 1 from
                // this screen.
                intent.putExtra("plan_id", mPlanList.get(position).getId());
                intent.putExtra("plan_type", 1);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.tv_check_all_comment, R.id.tv_check_all_plan, R.id.left_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_all_comment:
                Intent intent = new Intent(this, CustomCommentListActivity.class);
                // The same int id is forwarded under the comment list's key, which
                // CustomCommentListActivity reads with a default of 0.
                intent.putExtra(CustomCommentListActivity.CUSTOMER_ID, mId);
                startActivity(intent);
                break;
            case R.id.tv_check_all_plan:
                Intent intent_plan = new Intent(this, CustomPlanListActivity.class);
                intent_plan.putExtra("customer_id", mId);
                startActivity(intent_plan);
                break;
            case R.id.left_layout:
                finish();
                break;
        }
    }

    @Override
    public void showSuccess(String successMsg) {
    }

    @Override
    public void showError(String errorMsg) {
        hideProgress();
    }

    @Override
    public void getDetailSuccess(final CustomerBean bean) {
        // Set here rather than in initViews because the chat target is the user id from the
        // response, not mId; until a response arrives this class puts no listener on the icon.
        mIconService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoChat(bean.getData().getUser().getId());
            }
        });
        hideProgress();
        mTvCity.setText("(" + bean.getData().getUser().getCity() + ")");
        mTvDesc.setText(bean.getData().getUser().getSignature());
        mTvName.setText(bean.getData().getUser().getUsername());
        Glide.with(this).load(bean.getData().getUser().getCover_head_img()).bitmapTransform(new CropCircleTransformation(mContext)).into(mIvHeadimg);

        // An empty or null score string shows a default of 5.0 instead.
        if (!TextUtils.isEmpty(bean.getData().getUser().getService_score())) {
            mTvMark.setText(String.valueOf(bean.getData().getUser().getService_score()));
        } else {
            mTvMark.setText("5.0");
        }

        // The count text changes only when the response has a comment object; otherwise the text
        // already in the view stays.
        if (bean.getData().getComment() != null) {
            // The comment count is substituted into the customer_mark_people string resource with
            // String.format, so that resource's placeholder must match the value's type.
            String markPeopleText = String.format(getString(R.string.customer_mark_people), bean.getData().getUser().getComment_num());
            mTvMarkPeople.setText(markPeopleText);

            String commentText = getString(R.string.customer_comment_people);
            mTvCheckAllComment.setText(commentText);
        }

        // Clearing first keeps a repeated success from duplicating plans.
        mPlanList.clear();
        mPlanList.addAll(bean.getData().getPlan());
        // Either the check-all link or the no-plan text is made visible; neither is hidden again
        // in this class.
        if (mPlanList.size() > 0) {
            mTvCheckAllPlan.setVisibility(View.VISIBLE);
        } else {
            mTvNoPlan.setVisibility(View.VISIBLE);
        }
        madapter.notifyDataSetChanged();
    }
    /**
     * 联系客服
     */
    private void gotoChat(int providerId) {
        // Uses the flag captured in initData, not a fresh check.
        if (!mIsLogin) {
            goToLogin();
            return;
        }
        Intent intent = new Intent(this, ChatActivity.class);
        // Example: own id 12 and provider 34 give a URL ending in user_id=12&provider_id=34. The
        // values are concatenated without encoding, which suits the numeric strings passed here.
        intent.putExtra("url", makeUrl(String.valueOf(MyApplication.getInstance().getUserId_2()), String.valueOf(providerId)));
        intent.putExtra("title", "聊天");
        // Started with request code 0.
        startActivityForResult(intent, 0);
    }

    private String makeUrl(String userId, String providerId) {
        String url = "http://wap.travel.example/chat?user_id=" + userId + "&provider_id=" + providerId;
        return url;
    }

    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing here means this screen is not left under LoginActivity on the back stack.
        finish();
    }
}
