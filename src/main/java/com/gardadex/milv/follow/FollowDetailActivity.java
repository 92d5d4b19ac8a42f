/*
 * Shows one group tour's detail page. It reads the tour id and snapshot extras from the launching
 * intent, asks the presenter for the detail, and when getDetailSuccess arrives fills the header,
 * the package label, the date grid and five tab pages from that one bean. Later actions depend on
 * the bean kept in mFollowTravelDetaiBean or on lists built from it, so collecting, sharing,
 * picking a package or choosing a date return early or toast until it has loaded. The selected
 * package index drives switchPackagePrice, which rebuilds the full date list and the grid's first
 * eight dates. Collect state is flipped before the server answers and flipped back by
 * handleCollctFail.
 */
package com.gardadex.milv.follow;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.DefaultViewpagerAdapter;
import com.gardadex.milv.adapter.FollowStartDateAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.FollowPriceBean;
import com.gardadex.milv.bean.FollowTravelDetailBean;
import com.gardadex.milv.bean.FollowTravelPriceBean;
import com.gardadex.milv.custom.CustomPlanDetailActivity;
import com.gardadex.milv.general.TravelDescFragment;
import com.gardadex.milv.imp.FollowTravelDetaiImp;
import com.gardadex.milv.util.ClipboardUtil;
import com.gardadex.milv.util.DialogUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.util.WechatShareManager;
import com.gardadex.milv.view.NoTouchRecyclerView;
import com.gardadex.milv.view.SharePpw;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view side of the contract: the presenter calls back getDetailSuccess, showError,
 * handleCollctSuccess and handleCollctFail.
 */
public class FollowDetailActivity extends BaseActivity<FollowDetailPresent> implements FollowTravelDetaiImp.View {

    /**
     * Share link prefixes; onShare appends either the tour id or the snapshot order number to one
     * of them.
     */
    private static final String SHARE_URL = "http://wap.example/plan/detail?group_id=";
    private static final String SHARE_URL_SNAPSHOT = "http://wap.example/plan/detail?group_order_id=";
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_place_from)
    TextView mTvPlaceFrom;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_route)
    TextView mTvRoute;
    @BindView(R.id.tv_package)
    TextView mTvPackage;
    @BindView(R.id.tv_product_num)
    TextView mTvProductNum;
    @BindView(R.id.tv_goto_top)
    TextView mTvGotoTop;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.recyclerview)
    NoTouchRecyclerView mRecyclerview;
    @BindView(R.id.icon_collect)
    ImageView mIconCollect;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    public static final String TRAVEL_ID = "travel_id";
    public static final String IS_SNAPSHOT = "is_snapshot";
    public static final String SNAPSHOT_ORDER_SN = "snapshot_sn";
    /**
     * Tour id from the intent, 0 when the extra is absent; it is passed unchanged to the detail
     * request.
     */
    private int mId;
    private FollowTravelDetailBean mFollowTravelDetaiBean;
    private FollowStartDateAdapter mAdapter;
    /**
     * Package names in the same order as getPackageX(), so an index chosen in the picker is also
     * an index into the package list.
     */
    private ArrayList<String> mPackages = new ArrayList<>();
    /**
     * Index into both mPackages and getPackageX(); it stays 0 until the picker changes it.
     */
    private int mSelectPackagePosition;//选择的套餐
    /**
     * Every date of the selected package; this full list, not the grid's subset, is handed to the
     * date chooser.
     */
    private ArrayList<FollowTravelPriceBean> mDayPrices = new ArrayList<>();
    /**
     * Backs the date grid; the 8 is only the initial capacity, and the cap itself comes from the i
     * < 8 check in switchPackagePrice.
     */
    private ArrayList<FollowTravelPriceBean> mDayPricesMax8 = new ArrayList<>(8);
    private WechatShareManager mShareManager;
    private SharePpw mSharePpw;
    /**
     * Collect state as the UI believes it; addCollect flips it before the request returns, and
     * handleCollctFail flips it back.
     */
    private boolean mIsCollect;
    boolean isSnapshot;
    /**
     * Holds only a prefix after initData; onShare overwrites it with the full link before each
     * use.
     */
    private String shareUrl;
    /**
     * Replaced in initData by the intent extra, which is null when absent; TextUtils.isEmpty
     * treats null and empty alike.
     */
    String orderSn = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_follow_detail;
    }

    @Override
    protected void initData() {
        mPresenter = new FollowDetailPresent();
        mId = getIntent().getIntExtra(TRAVEL_ID, 0);
        mShareManager = WechatShareManager.getInstance(this);
        isSnapshot = getIntent().getBooleanExtra(IS_SNAPSHOT, false);
        orderSn = getIntent().getStringExtra(SNAPSHOT_ORDER_SN);
        // A snapshot link needs both the flag and a non-empty order number; with the flag set but
        // no order number the plain tour link prefix is used.
        if (isSnapshot && !TextUtils.isEmpty(orderSn)) {
            shareUrl = SHARE_URL_SNAPSHOT;
        } else {
            shareUrl = SHARE_URL;
        }
    }

    @Override
    protected void initViews() {
        // The spinner shown next is hidden by getDetailSuccess on success or showError on failure.
        mPresenter.getFollowTravelDetail(mId);
        showProgress();
        initRecyclerView();
        mTvGotoTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAppBarLayout.setExpanded(true, true);
            }
        });

        // Shows the go-to-top button only when fully collapsed and hides it only when fully
        // expanded; while idle in between it keeps its last visibility.
        mAppBarLayout.addOnOffsetChangedListener(new CustomPlanDetailActivity.AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, CustomPlanDetailActivity.AppBarStateChangeListener.State state) {

                if (state == State.EXPANDED) {
                    mTvGotoTop.setVisibility(View.GONE);
                    //展开状态

                } else if (state == State.COLLAPSED) {
                    mTvGotoTop.setVisibility(View.VISIBLE);
                    //折叠状态

                }

            }
        });

    }

    private void initRecyclerView() {
        mAdapter = new FollowStartDateAdapter(R.layout.item_follow_start_date, mDayPricesMax8);
        // Four columns with at most eight items gives at most two rows of dates.
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        ((SimpleItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerview.getItemAnimator().setChangeDuration(0);
        mRecyclerview.setAdapter(mAdapter);

    }

    @Override
    public void showError(String errorMsg) {
        // Only stops the spinner; no message is shown and the page stays unfilled.
        hideProgress();
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @OnClick({R.id.icon_collect, R.id.icon_service, R.id.layout_date, R.id.left_layout, R.id.package_layout, R.id.share_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_collect:
                addCollect();
                break;
            case R.id.icon_service:
                DialogUtil.showDialog(mContext, "呼叫客服", "客服电话:400-000-0000",
                        mContext.getResources().getColor(R.color.dialog_gray),
                        mContext.getResources().getColor(R.color.dialog_red), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                break;
            case R.id.layout_date:
                // Before the detail loads, or when the package has no dates, the list is empty and
                // the chooser is not opened.
                if (mDayPrices.size() == 0) {
                    ToastHelper.showToast(this,"暂无可选出行日期");
                    return;
                }
                Intent intent = new Intent(this, ChoosePriceDateActivity.class);
                FollowPriceBean priceBean = new FollowPriceBean();
                priceBean.list.addAll(mDayPrices);
                intent.putExtra("price_date", priceBean);
                // The dates travel inside a FollowPriceBean under the "price_date" key; request
                // code 0 marks this chooser's result.
                startActivityForResult(intent, 0);
                break;
            case R.id.left_layout:
                finish();
                break;
            case R.id.package_layout:
                // Empty until getDetailSuccess fills it, or when the tour has no packages, so the
                // picker never opens with no options.
                if (mPackages.size() == 0) {
                    ToastHelper.showToast(this,"暂无方案可选");
                    return;
                }
                showPackagePicker();
                break;
            case R.id.share_icon:
                showSharePpw();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 设置tab下面的线条宽度
     *
     * @param tabLayout Tab
     * @param leftDip   左边距
     * @param rightDip  右边距
     */
    public void setTabLayoutIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // Reads the TabLayout's private mTabStrip field by reflection, then gives every tab an
        // equal share of the strip with the given dip margins, which narrows the indicator under
        // each tab.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dips become pixels using the system display metrics and are truncated by the int cast;
        // for example, leftDip 10 at density 2.0 becomes 20 px.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // 设置父类Layout和子类Layout的Padding，保证水波纹效果正常
            child.setPadding(0, 0, 0, 0);
            // 设置View的Margin，保证指示器宽度，并且看起来有章可循
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void getDetailSuccess(FollowTravelDetailBean followTravelDetaiBean) {
        hideProgress();
        mFollowTravelDetaiBean = followTravelDetaiBean;
        // The server reports collect state as an int; only 1 counts as collected, any other value
        // as not collected.
        if (mFollowTravelDetaiBean.getData().is_collect() == 1) {
            mIsCollect = true;
            showIsCollect();
        } else {
            showNotCollect();
            mIsCollect = false;
        }
        Glide.with(this).load(followTravelDetaiBean.getData().getCover_image()).into(mIvCover);
        mTvPlaceFrom.setText(followTravelDetaiBean.getData().getStarting_point());
        mTvTitle.setText(followTravelDetaiBean.getData().getName());
        mTvPrice.setText("￥"+followTravelDetaiBean.getData().getStart_price_text());
        if (TextUtils.isEmpty(followTravelDetaiBean.getData().getPlan_feature())) {
            mTvRoute.setText("暂无描述");
        } else {
            mTvRoute.setText(followTravelDetaiBean.getData().getPlan_feature());
        }
        for (int i = 0; i < followTravelDetaiBean.getData().getPackageX().size(); i++) {
            mPackages.add(followTravelDetaiBean.getData().getPackageX().get(i).getName());
        }
        // The first package is shown because mSelectPackagePosition starts at 0. A tour without
        // packages shows none, and has no dates.
        if (mPackages.size() > 0) {
            mTvPackage.setText(mPackages.get(0));
        }

        // A non-positive group travel id hides the id label instead of showing 0 or a negative
        // number.
        if (mFollowTravelDetaiBean.getData().getGroup_travel_id() <= 0) {
            mTvProductNum.setVisibility(View.GONE);
        } else {
            mTvProductNum.setVisibility(View.VISIBLE);
            mTvProductNum.setText("跟团游ID：" + mFollowTravelDetaiBean.getData().getGroup_travel_id());
        }
        // Both calls read the bean stored above, so they must stay after the assignment to
        // mFollowTravelDetaiBean.
        switchPackagePrice();//对日期进行处理
        initTab();
    }

    @Override
    public void handleCollctSuccess(boolean isSuccess) {
        // mIsCollect was already flipped by addCollect, so true here means an add just succeeded
        // and false means a cancel did.
        if (mIsCollect) {
            ToastHelper.showToast(this, "收藏成功");
            showIsCollect();
        } else {
            ToastHelper.showToast(this, "取消收藏成功");
            showNotCollect();
        }
    }

    @Override
    public void handleCollctFail() {
        // The message describes the attempt that mIsCollect now names; the flip afterwards
        // restores the previous state, matching the icon, which only changes on success.
        if (mIsCollect) {
            ToastHelper.showToast(this, "收藏失败");
        } else {
            ToastHelper.showToast(this, "取消收藏失败");
        }
        mIsCollect = !mIsCollect;
    }

    /**
     * Picks the request from the current state, then flips the flag at once so the responses read
     * the new value. Example: not collected sends addCollect and sets true; success shows the
     * collected icon, failure sets it back to false.
     */
    private void addCollect() {
        if (mFollowTravelDetaiBean == null) {
            return;
        }
        if (mIsCollect) {
            mPresenter.cancelCollet(String.valueOf(mFollowTravelDetaiBean.getData().getId()));
        } else {
            mPresenter.addCollect("group_product", String.valueOf(mFollowTravelDetaiBean.getData().getId()), mFollowTravelDetaiBean.getData().getCover_image(), mFollowTravelDetaiBean.getData().getName());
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
     * 选择套餐时,把价格表格取出来
     */
    private void switchPackagePrice() {
        // Both lists are cleared first so switching packages never mixes dates; with no packages,
        // or a package whose table is null, the grid is refreshed empty.
        mDayPrices.clear();
        mDayPricesMax8.clear();
        List<FollowTravelDetailBean.DataBean.PackageBean> packagePrice = mFollowTravelDetaiBean.getData().getPackageX();
        // The size check runs first, so get(mSelectPackagePosition) is never reached on an empty
        // list.
        if (packagePrice.size() == 0 || packagePrice.get(mSelectPackagePosition).getTable() == null) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        int tableSize = packagePrice.get(mSelectPackagePosition).getTable().size();
        // Each table row becomes one bean holding its day text, prices, date, row id, package id
        // and the tour's product number.
        for (int i = 0; i < tableSize; i++) {
            FollowTravelPriceBean bean = new FollowTravelPriceBean(mFollowTravelDetaiBean.getData().getPackageX()
                    .get(mSelectPackagePosition).getTable().get(i).getDay_time()
                    , String.valueOf(mFollowTravelDetaiBean.getData().getPackageX().get(mSelectPackagePosition).getTable().get(i).getSingle_price()));
            bean.singlePrice = mFollowTravelDetaiBean.getData().getPackageX().get(mSelectPackagePosition).getTable().get(i).getAdult_price() ;
            bean.kidPrice = mFollowTravelDetaiBean.getData().getPackageX().get(mSelectPackagePosition).getTable().get(i).getChildren_price() ;
            bean.adultePrice= mFollowTravelDetaiBean.getData().getPackageX().get(mSelectPackagePosition).getTable().get(i).getAdult_price() ;
            // Timestamps arrive in seconds; multiplying by 1000L forces long arithmetic, so
            // 3,000,000 seconds becomes 3,000,000,000 ms instead of overflowing int.
            bean.date = new Date(mFollowTravelDetaiBean.getData().getPackageX()
                    .get(mSelectPackagePosition).getTable().get(i).getDay_timestamp() * 1000L);
            bean.dateId = String.valueOf(mFollowTravelDetaiBean.getData().getPackageX()
                    .get(mSelectPackagePosition).getTable().get(i).getId());
            bean.packageId = String.valueOf(mFollowTravelDetaiBean.getData().getPackageX()
                    .get(mSelectPackagePosition).getTable().get(i).getGroup_package_id());
            // The product number comes from the tour, not the row, so it is the same for every
            // date.
            bean.productSn = String.valueOf(mFollowTravelDetaiBean.getData().getProduct_sn());
            mDayPrices.add(bean);
            // Only rows 0 to 7 go to the grid; a table of 12 dates gives 12 entries in mDayPrices
            // and 8 in mDayPricesMax8.
            if (i < 8) {
                mDayPricesMax8.add(bean);
            }
        }
        // The adapter was built on mDayPricesMax8 itself, so refilling that list and notifying is
        // enough to update the grid.
        mAdapter.notifyDataSetChanged();

    }


    /**
     * Single-column picker over mPackages that preselects the current index; confirming stores the
     * new index, updates the label and rebuilds the dates for that package.
     */
    private void showPackagePicker() {
        OptionsPickerView priceView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                mTvPackage.setText(mPackages.get(options1));
                mSelectPackagePosition = options1;
                switchPackagePrice();
            }
        }).setTitleText("选择套餐")
                .setTitleSize(20)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSelectOptions(mSelectPackagePosition)
                .setContentTextSize(20)
                .build();

        priceView.setPicker(mPackages);//一级选择器
        priceView.show();
    }

    private void initTab() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // Titles and fragments are added in the same order, so tab i shows fragment i; the last
        // title carries the comment total from the bean.
        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add("行程描述");
        mTitles.add("行程安排");
        mTitles.add("费用说明");
        mTitles.add("预订须知");
        mTitles.add("评论("+mFollowTravelDetaiBean.getData().getComment_total()+")");

        mTablayout.setupWithViewPager(mViewpager);
        for (int i = 0; i < mTitles.size(); i++) {
            mTablayout.addTab(mTablayout.newTab());
        }
        fragments.add(TravelDescFragment.newInstance(mFollowTravelDetaiBean.getData().getTravel_desc()));
        // The plan page receives the whole bean; the other four pages get one text field or the
        // product number.
        fragments.add(FollowTravelPlanFragment.newInstance(mFollowTravelDetaiBean));
        fragments.add(TravelDescFragment.newInstance(mFollowTravelDetaiBean.getData().getCost_desc()));
        fragments.add(TravelDescFragment.newInstance(mFollowTravelDetaiBean.getData().getBook_desc()));
        fragments.add(FollowDetailCommentFragment.newInstance(String.valueOf(mFollowTravelDetaiBean.getData().getProduct_sn())));
        mViewpager.setAdapter(new DefaultViewpagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        // Keeps up to three pages on each side alive, so with five pages all stay created while
        // the middle one is shown.
        mViewpager.setOffscreenPageLimit(3);

    }

    /**
     * Each call creates a new popup and dims the activity window to half alpha; the dismiss
     * listener restores full alpha.
     */
    private void showSharePpw() {
        mSharePpw = new SharePpw(this);
        mSharePpw.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        mSharePpw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        mSharePpw.setShareListener(new SharePpw.OnShareListener() {
            @Override
            public void onShare(int shareType) {
                // Sharing needs the loaded bean for the link, title and description, so it does
                // nothing before the detail arrives.
                if (mFollowTravelDetaiBean == null) {
                    return;
                }
                // The full link is built at share time: the snapshot prefix plus the order number,
                // or the plain prefix plus the tour id.
                if (isSnapshot && !TextUtils.isEmpty(orderSn))
                    shareUrl = SHARE_URL_SNAPSHOT + orderSn;
                else
                    shareUrl = SHARE_URL + mFollowTravelDetaiBean.getData().getId();
                // Types 1 and 2 build the same web page card from the name, plan feature, link and
                // share logo, and differ only in the int passed to shareByWebchat; type 3 copies
                // the link instead.
                switch (shareType) {
                    // 微信好友
                    case 1:
                        WechatShareManager.ShareContentWebpage webpage = (WechatShareManager.ShareContentWebpage) mShareManager
                                .getShareContentWebpag(
                                        mFollowTravelDetaiBean.getData().getName(),
                                        mFollowTravelDetaiBean.getData().getPlan_feature(),
                                        shareUrl,
                                        R.mipmap.logo_share);
                        mShareManager.shareByWebchat(webpage, 0);
                        break;
                    // 朋友圈
                    case 2:
                        WechatShareManager.ShareContentWebpage webpage2 = (WechatShareManager.ShareContentWebpage) mShareManager
                                .getShareContentWebpag(
                                        mFollowTravelDetaiBean.getData().getName(),
                                        mFollowTravelDetaiBean.getData().getPlan_feature(),
                                        shareUrl,
                                        R.mipmap.logo_share);
                        mShareManager.shareByWebchat(webpage2, 1);

                        break;
                    // 复制链接
                    case 3:
                        // The application context is passed for the clipboard call, while the
                        // toast uses the activity.
                        ClipboardUtil.clipText(getApplicationContext(), shareUrl);
                        ToastHelper.showToast(FollowDetailActivity.this, "链接已复制到剪切板");
                        break;
                }
            }
        });
    }

    /**
     * 根据AppBarLayout的偏移量判断展开、折叠或中间状态，状态变化时回调
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        /**
         * Starts as IDLE, so the first offset of 0 still reports EXPANDED.
         */
        private CustomPlanDetailActivity.AppBarStateChangeListener.State mCurrentState = CustomPlanDetailActivity.AppBarStateChangeListener.State.IDLE;

        /**
         * Classifies the offset: 0 is expanded, a magnitude at or beyond getTotalScrollRange() is
         * collapsed, anything between is idle, and onStateChanged fires only when the class
         * changes. Example: with a range of 300, offsets -120 then -150 report IDLE once, and -300
         * then reports COLLAPSED.
         */
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset == 0) {
                if (mCurrentState != CustomPlanDetailActivity.AppBarStateChangeListener.State.EXPANDED) {
                    onStateChanged(appBarLayout, CustomPlanDetailActivity.AppBarStateChangeListener.State.EXPANDED);
                }
                mCurrentState = CustomPlanDetailActivity.AppBarStateChangeListener.State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != CustomPlanDetailActivity.AppBarStateChangeListener.State.COLLAPSED) {
                    onStateChanged(appBarLayout, CustomPlanDetailActivity.AppBarStateChangeListener.State.COLLAPSED);
                }
                mCurrentState = CustomPlanDetailActivity.AppBarStateChangeListener.State.COLLAPSED;
            } else {
                if (mCurrentState != CustomPlanDetailActivity.AppBarStateChangeListener.State.IDLE) {
                    onStateChanged(appBarLayout, CustomPlanDetailActivity.AppBarStateChangeListener.State.IDLE);
                }
                mCurrentState = CustomPlanDetailActivity.AppBarStateChangeListener.State.IDLE;
            }
        }

        /**
         * Receives CustomPlanDetailActivity's State values, the type this listener tracks, rather
         * than the nested enum below.
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, CustomPlanDetailActivity.AppBarStateChangeListener.State state);

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }
    }
}
