/*
 * Loads and shows the detail page of one travel plan. initData reads the plan id, plan type and
 * two flags from the launching Intent; initViews asks the presenter for the detail and shows a
 * progress indicator. getDetailSuccess then fills the header, the collect icon, four tabs and the
 * bottom button from the returned PlanDetailBean, and mPlanDetail stays null until that happens.
 * The collect flag is flipped as soon as the icon is clicked, before the presenter answers, and
 * the success and failure callbacks read it to choose the toast and the icon. A nested listener
 * turns app bar offsets into expanded, collapsed and idle transitions that show or hide the
 * back-to-top button.
 */
package com.gardadex.milv.custom;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.DefaultViewpagerAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.bean.PlanDetailBean;
import com.gardadex.milv.customneed.CustomNeedActivity;
import com.gardadex.milv.general.TravelDescFragment;
import com.gardadex.milv.general.TravelPlanFragment;
import com.gardadex.milv.imp.CustomPlanDetailImp;
import com.gardadex.milv.message.ChatActivity;
import com.gardadex.milv.register.LoginActivity;
import com.gardadex.milv.util.ClipboardUtil;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.util.WechatShareManager;
import com.gardadex.milv.view.SharePpw;
import com.zhy.autolayout.AutoLinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The generic parameter ties the screen to CustomPlanDetailPresent, which initData creates
 * directly instead of leaving it to the base class.
 */
public class CustomPlanDetailActivity extends BaseActivity<CustomPlanDetailPresent> implements CustomPlanDetailImp.View {
    /**
     * Used as the default when the Intent carries no plan type, and then passed to the presenter
     * together with the id.
     */
    public static final int PLAN_DEFAULT = 1;
    public static final int PLAN_ORDER = 2;
    public static final String PLAN_TYPE = "plan_type";
    public static final String PLAN_ID = "plan_id";
    /**
     * Share link prefix; the plan id in mId is appended at share time to build the full link.
     */
    public static final String SHARE_URL = "http://wap.app-host.example/plan/detail?plan_id=";
    public static final String SHARE_URL_old = "http://wap.app-host.example/plan/detail?custom_order_id=";
    /**
     * When this extra is true, initViews picks SHARE_URL_old as the share prefix instead of
     * SHARE_URL.
     */
    public static final String IS_SNAPSHOT = "is_snapshot";
    /**
     * When this extra is true, initViews hides the bottom commit button.
     */
    public static final String IS_SHOW_CUSTOM_BTN = "isShowCustomBtn";

    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.iv_headimg)
    ImageView mIvHeadimg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.star_layout)
    AutoLinearLayout mStarLayout;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_start_place)
    TextView mTvStartPlace;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @BindView(R.id.icon_collect)
    ImageView mIconCollect;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_goto_top)
    TextView mTvGotoTop;
    /**
     * Stays null until getDetailSuccess runs, so click handlers that read it check for null first.
     */
    private PlanDetailBean mPlanDetail;
    /**
     * Holds the state the user asked for, not the server-confirmed one, while an add or cancel
     * request is in flight.
     */
    private boolean mIsCollect;
    private WechatShareManager mShareManager;
    private SharePpw mSharePpw;
    /**
     * Chosen once in initViews from IS_SNAPSHOT and combined with mId for both sharing and copying
     * the link.
     */
    private String shareUrl;
    private String mId;
    private int mPlanType;
    private Boolean mIsLogin = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_plan_detail;
    }

    @Override
    protected void initData() {
        // The login state is read once here and not refreshed later in this code, so the contact
        // button uses this snapshot.
        mIsLogin = MyApplication.getInstance().isLogin();
        mPresenter = new CustomPlanDetailPresent();
        mId = getIntent().getStringExtra(PLAN_ID);
        mPlanType = getIntent().getIntExtra(PLAN_TYPE, PLAN_DEFAULT);
        mShareManager = WechatShareManager.getInstance(this);
        // Read here because initViews consults it right after initData.
        isShowBtn = getIntent().getBooleanExtra(IS_SHOW_CUSTOM_BTN, false);
    }

    @Override
    protected void initViews() {
        // The request is started before the progress indicator is shown; getDetailSuccess and
        // showError are the paths that hide it again.
        mPresenter.getPlanDetail(mId, mPlanType);
        showProgress();

        if (isShowBtn) {
            mTvCommit.setVisibility(View.GONE);
        }

        if (getIntent().getBooleanExtra(IS_SNAPSHOT, false)) {
            shareUrl = SHARE_URL_old;
        } else {
            shareUrl = SHARE_URL;
        }

        mTvGotoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAppBarLayout.setExpanded(true);
            }
        });

        // The subclass below only calls back on a state change, so an IDLE state leaves the button
        // as it was.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    mTvGotoTop.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mTvGotoTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showSuccess(String type) {

    }

    /**
     * Only the progress indicator is cleared, so the header and tabs stay empty after a failed
     * load.
     */
    @Override
    public void showError(String error) {
        hideProgress();
    }

    /**
     * Builds four pages whose order must match the titles list; pages one, three and four show
     * plain description text, while page two receives the whole bean.
     */
    private void initTab() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        final ArrayList<String> mPageTitleList = new ArrayList<String>();
        mPageTitleList.add("行程描述");
        mPageTitleList.add("行程安排");
        mPageTitleList.add("费用说明");
        mPageTitleList.add("预订须知");

        // Once the adapter is set further down, the TabLayout rebuilds its tabs from the adapter's
        // page titles.
        mTablayout.setupWithViewPager(mViewpager);
        for (int i = 0; i < mPageTitleList.size(); i++) {
            mTablayout.addTab(mTablayout.newTab());
        }
        fragments.add(TravelDescFragment.newInstance(mPlanDetail.getData().getTravel_desc(),mId));
        fragments.add(TravelPlanFragment.newInstance(mPlanDetail, mId));
        fragments.add(TravelDescFragment.newInstance(mPlanDetail.getData().getCost_desc(),mId));
        fragments.add(TravelDescFragment.newInstance(mPlanDetail.getData().getBook_desc(),mId));
        mViewpager.setAdapter(new DefaultViewpagerAdapter(getSupportFragmentManager(), fragments, mPageTitleList));
        // Applied after the adapter is set so the margins reach the tab views that exist at that
        // point.
        setTabLayoutIndicator(mTablayout, 20, 20);
    }

    /**
     * 重新设置tabLayout指示器
     *
     * @param tabs     要调整的TabLayout
     * @param leftDip  左边距(dp)
     * @param rightDip 右边距(dp)
     */
    public void setTabLayoutIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reflection reads the private strip view that holds one child view per tab.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics, then truncates; for example 20 dp
        // at density 3.0 gives 60 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 splits the strip evenly between tabs, each tab then losing
            // its left and right margin from its share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }

    }

    /**
     * Called by the presenter when the detail request succeeds, after the request started in
     * initViews.
     */
    @Override
    public void getDetailSuccess(PlanDetailBean detailBean) {
        hideProgress();
        mPlanDetail = detailBean;
        // Only a value of 1 counts as collected; any other value shows the icon as not collected.
        if (detailBean.getData().is_collect() == 1) {
            mIsCollect = true;
            showIsCollect();
        } else {
            mIsCollect = false;
            showNotCollect();
        }
        GlideLoadUtil.loadIMG(this, detailBean.getData().getCover_image(), mIvCover);
        GlideLoadUtil.loadIMGCropCircleHead(this, detailBean.getData().getCustom_provider_info().getHeadimg(), mIvHeadimg);
        mTvTitle.setText(detailBean.getData().getName());
        // The price arrives in hundredths; 129900 becomes 1299.0 and is shown with a currency
        // sign, with no rounding to two decimals.
        mTvMoney.setText("¥" + String.valueOf(detailBean.getData().getStart_price() / 100f));
        mTvName.setText("定制师：" + detailBean.getData().getCustom_provider_info().getUsername());
        mTvCommentNum.setText(detailBean.getData().getCustom_provider_info().getComment_num() + "条评论");
        // Makes the first N star children visible, where N is the service score; for a score of 3
        // that is children 0, 1 and 2, and the rest keep whatever visibility the layout gives
        // them.
        for (int i = 0; i < detailBean.getData().getCustom_provider_info().getService_score(); i++) {
            mStarLayout.getChildAt(i).setVisibility(View.VISIBLE);
        }
        mTvStartPlace.setText(detailBean.getData().getStarting_point() + "出发");
        // Both calls read mPlanDetail, so they must come after the assignment above.
        initTab();
        addFootView();

    }

    /**
     * The parameter is ignored; mIsCollect was already flipped in addCollect, so true here means
     * an add just succeeded and false means a cancel did.
     */
    @Override
    public void handleCollctSuccess(boolean type) {
        if (mIsCollect) {
            ToastHelper.showToast(this, "收藏成功");
            showIsCollect();
        } else {
            ToastHelper.showToast(this, "取消收藏成功");
            showNotCollect();
        }
    }

    /**
     * mIsCollect still holds the attempted state here, so the toast names the failed action before
     * the flag is negated back to its value before the click.
     */
    @Override
    public void handleCollctFail() {
        if (mIsCollect) {
            ToastHelper.showToast(this, "收藏失败");
        } else {
            ToastHelper.showToast(this, "取消收藏失败");
        }
        mIsCollect = !mIsCollect;
    }

    /**
     * Handles the views wired up by the binding class; the collect and customer cases do nothing
     * until the detail has loaded.
     */
    @OnClick({R.id.left_layout, R.id.icon_collect, R.id.icon_share, R.id.layout_customer, R.id.tv_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.icon_collect:
                addCollect();
                break;
            case R.id.icon_share:
                showSharePpw();
                break;
            case R.id.tv_contact:
                // Without login, the user is sent to the login screen and this page is closed.
                if (!mIsLogin) {
                    goToLogin();
                }else if (mPlanDetail != null) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    // The chat page URL pairs the logged-in user's id with the plan provider's
                    // user id.
                    intent.putExtra("url", makeUrl(String.valueOf(MyApplication.getInstance().getUserId_2()),
                            String.valueOf(mPlanDetail.getData().getCustom_provider_info().getUser_id())));
                    intent.putExtra("title","聊天");
                    startActivityForResult( intent,0);
                }
                break;
            case R.id.layout_customer:
                if (mPlanDetail == null) {
                    break;
                }
                Intent intent = new Intent(this, CustomDetailActivity.class);
                intent.putExtra("customer_id", mPlanDetail.getData().getCustom_provider_id());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * For user "12" and provider "34" the query part becomes user_id=12&provider_id=34.
     */
    private String makeUrl(String userId, String providerId) {
        return "http://wap.app-host.example/chat?user_id=" + userId + "&provider_id=" + providerId;
    }
    /**
     * finish() closes this page, so after logging in the user does not come back to it through the
     * back stack.
     */
    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The flag is negated right after the request is sent, so the result callbacks see the new
     * intended state.
     */
    private void addCollect() {
        if (mPlanDetail == null) {
            return;
        }
        if (mIsCollect) {
            mPresenter.cancelCollet(String.valueOf(mPlanDetail.getData().getId()));
        } else {
            // Adds the item under the "custom_design" type, sending its id, cover image and name.
            mPresenter.addCollect("custom_design", String.valueOf(mPlanDetail.getData().getId()), mPlanDetail.getData().getCover_image(), mPlanDetail.getData().getName());
        }
        mIsCollect = !mIsCollect;

    }

    private void showIsCollect() {
        mIconCollect.setImageResource(R.mipmap.icon_collected);
    }

    private void showNotCollect() {
        mIconCollect.setImageResource(R.mipmap.icon_collect);
    }

    /**
     * A new popup is created on every share click.
     */
    private void showSharePpw() {
        mSharePpw = new SharePpw(this);
        mSharePpw.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole window to half opacity while the popup is open; the dismiss listener
        // restores full opacity.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        mSharePpw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        mSharePpw.setShareListener(new SharePpw.OnShareListener() {
            @Override
            public void onShare(int type) {
                // Copying the link (type 3) only needs shareUrl and mId, so it works before the
                // detail loads; types 1 and 2 need the plan name.
                if (mPlanDetail == null && type != 3) {
                    return;
                }
                switch (type) {
                    case 1:
                        WechatShareManager.ShareContentWebpage webpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag("示例应用", mPlanDetail.getData().getName(), shareUrl + mId, R.mipmap.logo_share);
                        // 0: 分享给微信好友
                        mShareManager.shareByWebchat(webpage, 0);
                        break;
                    case 2:
                        WechatShareManager.ShareContentWebpage webpageFriend = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag("示例应用", mPlanDetail.getData().getName(), shareUrl + mId, R.mipmap.logo_share);
                        // 1: 分享到朋友圈
                        mShareManager.shareByWebchat(webpageFriend, 1);
                        break;
                    case 3:
                        // Copies the same link that the share types send.
                        ClipboardUtil.clipText(getApplicationContext(), shareUrl + mId);
                        ToastHelper.showToast(CustomPlanDetailActivity.this, "链接已复制到剪切板");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The icon font loaded from assets lets the button's string render its glyphs; the click
     * passes the plan id and destination to the custom-need screen.
     */
    public void addFootView() {
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        mTvCommit.setTypeface(typeFace);
        mTvCommit.setText(getResources().getString(R.string.I_customized));
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,CustomNeedActivity.class);
                intent.putExtra("plan_id", mId);
                // Reads mPlanDetail when clicked; the listener is only set from getDetailSuccess,
                // after the detail is stored.
                intent.putExtra("country", mPlanDetail.getData().getDestination());
                startActivity(intent);
            }
        });

    }

    /**
     * Filled from the Intent in initData and read once in initViews.
     */
    boolean isShowBtn = false;

    /**
     * 回到顶部的回调
     */
    public interface FragmentListent {
        void gotoTop();
    }

    /**
     * Reduces the app bar's offset reports to transitions between three states, calling
     * onStateChanged only when the state actually changes.
     */
    public static abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starting at IDLE means the first offset report of 0 produces an EXPANDED callback.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // An offset of 0 means fully expanded, and a magnitude of at least the total scroll
            // range means collapsed; with a range of 400, -400 is collapsed and -150 is idle.
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                // The state is saved after the check, so repeated reports of the same state do not
                // call back again.
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }
}
