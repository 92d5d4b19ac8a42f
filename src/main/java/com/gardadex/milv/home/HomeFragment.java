package com.gardadex.milv.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.DefaultViewpagerAdapter;
import com.gardadex.milv.adapter.HomeDestinationAdapter;
import com.gardadex.milv.adapter.HomeFollowAdapter;
import com.gardadex.milv.adapter.HomeThemeAdapter;
import com.gardadex.milv.adapter.MyPagerAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.BannerBean;
import com.gardadex.milv.bean.HomeBean;
import com.gardadex.milv.bean.MessageNumBean;
import com.gardadex.milv.bean.ThemeTourismBean;
import com.gardadex.milv.custom.CustomListActivity;
import com.gardadex.milv.custom.CustomPlanDetailActivity;
import com.gardadex.milv.destination.DestinationActivity;
import com.gardadex.milv.destination.DestinationDetailActivity;
import com.gardadex.milv.follow.FollowDetailActivity;
import com.gardadex.milv.group.StrategysDetailActivity;
import com.gardadex.milv.group.StrategysFragment;
import com.gardadex.milv.home.allPlan.AllCustomPlanActivity;
import com.gardadex.milv.imp.HomeImp;
import com.gardadex.milv.message.MessageActivity;
import com.gardadex.milv.search.SearchActivity;
import com.gardadex.milv.search.SelectCityActivity;
import com.gardadex.milv.util.DensityUtil;
import com.gardadex.milv.util.DialogUtil;
import com.gardadex.milv.util.OssImageUtils;
import com.gardadex.milv.util.RxBus;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.AutoHeightViewPager;
import com.gardadex.milv.view.CustomTransformer;
import com.gardadex.milv.view.HomeCustomViewPager;
import com.gardadex.milv.view.VerticalTextview;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Loading is chained. initView requests themes and the banner. A theme success then requests home
 * data, and home data requests the location. If the theme request fails, home data is never
 * requested.
 */
public class HomeFragment extends BaseFragment<HomePresent> implements HomeImp.View {

    /**
     * The JUMP_* values are compared with a roll message's jump type when a scrolling headline is
     * tapped.
     */
    public static final int JUMP_PLAN = 1;

    public static final int JUMP_GONGLUE = 2;

    public static final int JUMP_YOUJI = 3;

    public static final int JUMP_FLOW_PLAN = 4;

    //选择城市的标示
    public static final int REQUEST_CITY = 100;
    @BindView(R.id.view_pager_custom)
    HomeCustomViewPager mViewPagerCustom;
    @BindView(R.id.view_point)
    TextView mViewPoint;
    @BindView(R.id.rcv_desination)
    RecyclerView mRcvDesination;
    @BindView(R.id.rcv_hot_theme)
    RecyclerView mRcvHotTheme;

    @BindView(R.id.tablayout)
    TabLayout mTablayout;

    @BindView(R.id.viewpager)
    AutoHeightViewPager mViewpager;


    @BindView(R.id.vg_banner)
    ViewPager mBanner;

    @BindView(R.id.rcv_follow)
    RecyclerView mRcvFollow;

    @BindView(R.id.vertical_textview)
    VerticalTextview mVerticalTextview;

    @BindView(R.id.tv_city)
    TextView mTvCity;

    private BaseActivity mActivity;

    HomeDestinationAdapter destinationAdapter;

    HomeThemeAdapter hotThemeAdapter;

    HomeFollowAdapter followAdapter;


    private ArrayList<String> mBannerImgs;

    /**
     * The adapters keep references to these lists, so they are cleared and refilled in place,
     * never reassigned.
     */
    ArrayList<HomeBean.ListBean.AreaListBean> mDestinationList = new ArrayList<>();

    ArrayList<HomeBean.ListBean.ProviderListBean> mCustomList = new ArrayList<>();

    ArrayList<HomeBean.ListBean.TravelDesignListBean> mTravelList = new ArrayList<>();

    ArrayList<HomeBean.ListBean.RollMessageData.RollMessageList> mRollMessageList = new ArrayList<>();
    //间隔时长
    int mRollMessageListInterval = 3;

    private ArrayList<ThemeTourismBean.ListBean> mThemeTourismList = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    private int mVerticalTextviewPosition = 0;
    private final Handler mHandler = new Handler();

    @Override
    public void showError(String str) {
        ToastHelper.showToast(mActivity, str);
        hideProgress();
    }

    @Override
    public void showSuccess(String str) {

    }

    @Override
    protected void initData() {
        mPresenter = new HomePresent();
        // The host activity must be a BaseActivity, or this cast throws.
        mActivity = (BaseActivity) getActivity();
    }

    /**
     * The progress indicator is hidden on a theme success or on any error, not when home data
     * arrives.
     */
    @Override
    protected void initView() {
        initRecyclerView();
        showProgress();
        mPresenter.getThemeTourism();
        mPresenter.getHomeBanner();
    }

    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Destinations use a 3-column grid.
        mRcvDesination.setLayoutManager(new GridLayoutManager(getActivity(),3));
        mRcvDesination.setHasFixedSize(true);
        mRcvDesination.setNestedScrollingEnabled(false);
        mRcvFollow.setLayoutManager(new LinearLayoutManager(getContext()));
        // With horizontal orientation the span count means rows: hot themes show 2 rows that
        // scroll sideways.
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 2);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager2.setSmoothScrollbarEnabled(true);
        manager2.setAutoMeasureEnabled(true);
        mRcvHotTheme.setLayoutManager(manager2);
        mRcvHotTheme.setHasFixedSize(true);
        mRcvHotTheme.setNestedScrollingEnabled(false);
        mRcvFollow.setHasFixedSize(true);
        mRcvFollow.setNestedScrollingEnabled(false);

        View view1 = new View(getContext());
        view1.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(getContext(), 18), ViewGroup.LayoutParams.MATCH_PARENT));

        View view2 = new View(getContext());
        view2.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(getContext(), 18), ViewGroup.LayoutParams.MATCH_PARENT));

        View view3 = new View(getContext());
        view3.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(getContext(), 9), ViewGroup.LayoutParams.MATCH_PARENT));

        destinationAdapter = new HomeDestinationAdapter(R.layout.item_home_destination, mDestinationList);
        hotThemeAdapter = new HomeThemeAdapter(R.layout.item_home_theme,mThemeTourismList);
        followAdapter = new HomeFollowAdapter(R.layout.item_custom_plan, mTravelList);

        mRcvDesination.setAdapter(destinationAdapter);
        mRcvFollow.setAdapter(followAdapter);
        mRcvHotTheme.setAdapter(hotThemeAdapter);

        destinationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mActivity, DestinationDetailActivity.class);
                // The index i maps straight into mDestinationList, so the adapter must show that
                // list unfiltered and in the same order.
                intent.putExtra("destination_id", mDestinationList.get(i).getId());
                startActivity(intent);
            }

        });


        followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mActivity, CustomPlanDetailActivity.class);
                // getId() is a String, like the roll-message path's plan_id: the detail screen reads
                // it with getStringExtra.
                intent.putExtra("plan_id", mTravelList.get(i).getId());
                intent.putExtra("plan_type", 1);
                startActivity(intent);
            }
        });


        hotThemeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(mActivity, AllCustomPlanActivity.class);
                intent.putExtra("id",mThemeTourismList.get(i).getId());
                startActivity(intent);
            }
        });


    }


    //图片轮播
    private void initBanner(BannerBean mBannerBean) {
        mBannerImgs = new ArrayList<>();
        for (int i = 0; i < mBannerBean.getList().getData().size(); i++) {
            mBannerImgs.add(OssImageUtils.getImagePath(mContext, mBannerBean.getList().getData().get(i).getCover(), 1f));
        }

        mBanner.setPageMargin(DensityUtil.dip2px(mContext, 9));
        pagerAdapter = new MyPagerAdapter(mActivity, mBannerBean.getList().getData(), mBanner);
        mBanner.setAdapter(pagerAdapter);

        // Keeps 3 pages alive on each side, so neighbours drawn by the transformer stay laid out.
        mBanner.setOffscreenPageLimit(3);
        mBanner.setPageTransformer(true, new CustomTransformer());

        // Starting at size*666 leaves many positions to swipe backwards. With 3 banners it starts
        // at 1998, a multiple of 3. With no banners the product is 0 and the position is left
        // alone.
        if (pagerAdapter.getCount() > (mBannerBean.getList().getData().size())*666){
            mBanner.setCurrentItem((mBannerBean.getList().getData().size())*666);
        }

        mBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                Log.e("------22>",position+"");
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }


    /**
     * 初始化垂直的TextView，并且根据跳转类型进行跳转，具体到详情页
     */
    private void initVerticalTextView() {
        ArrayList<String> list = new ArrayList<>();
        // The headline order must match mRollMessageList, because taps are resolved by position in
        // that list.
        for (HomeBean.ListBean.RollMessageData.RollMessageList item : mRollMessageList) {
            list.add(item.getMessage());
        }
        mVerticalTextview.setTextList(list);
        mVerticalTextview.setText(14, 5, Color.BLACK);//设置属性
        // Converts seconds to milliseconds: 3 becomes 3000 ms.
        mVerticalTextview.setTextStillTime(mRollMessageListInterval * 1000);//设置停留时长间隔
        mVerticalTextview.setAnimTime(300);//设置进入和退出的时间间隔
        mVerticalTextview.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                mVerticalTextviewClick(position);
            }

            @Override
            public void onItemChange(int position) {
                mVerticalTextviewPosition = position;
            }
        });

        mVerticalTextview.startAutoScroll();
    }

    /**
     * Unknown jump types do nothing.
     */
    private void mVerticalTextviewClick(int position) {
        Intent intent = null;
        switch (mRollMessageList.get(position).getJump_type()) {
            case JUMP_PLAN: {
                intent = new Intent(mActivity, CustomPlanDetailActivity.class);
                // Appending "" sends the id as a String. The other branches send
                // getJump_content_id()'s own type.
                intent.putExtra("plan_id", mRollMessageList.get(position).getJump_content_id() + "");
                intent.putExtra("plan_type", 1);
                startActivity(intent);
            }
            break;
            case JUMP_GONGLUE: {
                intent = new Intent(mActivity, StrategysDetailActivity.class);
                intent.putExtra("strategys_id", mRollMessageList.get(position).getJump_content_id());
                startActivity(intent);
            }
            break;
            case JUMP_YOUJI: {
                // A message whose own id is 0 opens nothing.
                if (mRollMessageList.get(position).getId() == 0)
                    return;

                intent = new Intent(mActivity, StrategysDetailActivity.class);
                intent.putExtra("strategys_id", mRollMessageList.get(position).getJump_content_id());
                // Request code 0 matches nothing in onActivityResult, so the result is ignored.
                startActivityForResult(intent,0);
            }
            break;
            case JUMP_FLOW_PLAN: {
                intent = new Intent(mActivity, FollowDetailActivity.class);
                intent.putExtra("travel_id", mRollMessageList.get(position).getJump_content_id());
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Runs 2 s after each home-data success and adds a new page listener every time.
     */
    private void initTab() {
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        list.add("攻略");
        list.add("游记");
        mTablayout.setupWithViewPager(mViewpager);
        //创建多少个tab
        for (int i = 0; i < list.size(); i++) {
            mTablayout.addTab(mTablayout.newTab());
        }
        StrategysFragment strategysFragment = StrategysFragment.newInstance(1);
        StrategysFragment travelFragment = StrategysFragment.newInstance(2);
        fragmentList.add(strategysFragment);
        fragmentList.add(travelFragment);
        // Uses this fragment's child manager, not the activity's fragment manager.
        mViewpager.setAdapter(new DefaultViewpagerAdapter(getChildFragmentManager(), fragmentList, list));
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the second tab (type 2) is told to load when selected. The first tab gets
                // no call here.
                if (position == 1)
                    travelFragment.getData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setIndicator(mTablayout, 60, 60);


        // Assumes the TabLayout's first child is the LinearLayout holding the tabs.
        LinearLayout linearLayout = (LinearLayout) mTablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_tablayout));
        linearLayout.setDividerPadding(DensityUtil.dip2px(mContext, 10));
    }

    /**
     * Reaches TabLayout's private field mTabStrip by reflection. getDeclaredField looks only at
     * the runtime class, so a TabLayout subclass would not find it.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels and truncates: 60 dip at density 3.0 gives 180 px.
        int left = (int) (getContext().getResources().getDisplayMetrics().density * leftDip);
        int right = (int) (getContext().getResources().getDisplayMetrics().density * rightDip);

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the tabs share the strip's width equally after their
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the list is still empty, so scrolling starts from
        // initVerticalTextView instead.
        if (mRollMessageList.size() != 0)
            mVerticalTextview.startAutoScroll();
        // Refreshes the unread badge each time the page returns to the foreground.
        mPresenter.getMessageNum();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRollMessageList.size() != 0)
            mVerticalTextview.stopAutoScroll();
    }


    public static HomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.icon_search, R.id.icon_message, R.id.tv_check_all_desination, R.id.tv_check_all_follow, R.id.tv_check_all_custom, R.id.tv_check_all_theme_tourism, R.id.icon_service, R.id.tv_city})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.icon_search:
                intent = new Intent(mActivity, SearchActivity.class);
                intent.putExtra("search_type", 1);

                startActivity(intent);
                break;
            case R.id.icon_message:
                startActivity(new Intent(mActivity, MessageActivity.class));
                break;
            case R.id.tv_check_all_desination:
                startActivity(new Intent(mActivity, DestinationActivity.class));
                break;
            case R.id.tv_check_all_follow:
                startActivity(new Intent(mActivity, AllCustomPlanActivity.class));
                break;
            case R.id.tv_check_all_custom:
                startActivity(new Intent(mActivity, CustomListActivity.class));
                break;
            case R.id.tv_check_all_theme_tourism:
                startActivity(new Intent(mActivity, AllCustomPlanActivity.class));
                break;
            case R.id.icon_service:
                showPhoneDialog();
                break;
            case R.id.tv_city:
                startActivityForResult(new Intent(mActivity, SelectCityActivity.class), REQUEST_CITY);
                break;
        }
    }


    /**
     * 显示客服拨打电话对话框
     */
    private void showPhoneDialog() {
        // Builds the customer-service call dialog.
        DialogUtil.showDialog(mActivity, "呼叫客服", "客服电话:400-555-0100", mContext.getResources().getColor(R.color.dialog_gray)
                , mContext.getResources().getColor(R.color.dialog_red), (dialogInterface, i) -> {
                    // ACTION_DIAL only fills in the dialer and places no call, so no call
                    // permission is involved.
                    Intent lIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-555-0100"));
                    // FLAG_ACTIVITY_NEW_TASK is set on the dial intent before it is started.
                    lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(lIntent);
                });
    }

    @Override
    public void getHomeDataSuccess(HomeBean homeBean) {
        mCustomList.clear();
        mCustomList.addAll(homeBean.getList().getProvider_list());
        mDestinationList.clear();
        mDestinationList.addAll(homeBean.getList().getArea_list());
        mTravelList.clear();
        mTravelList.addAll(homeBean.getList().getTravel_design_list());
        mRollMessageList.clear();
        mRollMessageList.addAll(homeBean.getList().getRoll_message_data().getRoll_message_list());
        mRollMessageListInterval = homeBean.getList().getRoll_message_data().getInterval();
        initVerticalTextView();
        destinationAdapter.notifyDataSetChanged();
        followAdapter.notifyDataSetChanged();


        // The provider pager and the tabs are built 2 s later, not right away. Every home-data
        // success schedules another build.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            initCustomPeople();
            initTab();
            }
        },2000);

        // Each home-data success also requests the location again.
        mPresenter.getLocation();
    }

    @Override
    public void getBannerSuccess(BannerBean bannerBean) {

        initBanner(bannerBean);

    }


    @Override
    public void getLocationSuccess(String city) {
        mTvCity.setText(city);
    }

    @Override
    public void getLocationFail() {
        // A city picked later replaces this text.
        mTvCity.setText("定位失败");
    }

    @Override
    public void getThemeTourismSuccess(ThemeTourismBean bean) {
        mThemeTourismList.clear();
        mThemeTourismList.addAll(bean.getList());
        hotThemeAdapter.notifyDataSetChanged();
        mPresenter.getHomeData();
        hideProgress();
    }

    @Override
    public void getMessageNumSuccess(MessageNumBean messageNumBean) {

        // The badge counts order plus system unread messages.
        int num = messageNumBean.getData().getOrderNoRead() + messageNumBean.getData().getSystemNoRead();

        // The total is posted before the badge changes, whatever its value.
        RxBus.getInstance().post(new MessageEvent(num));

        // Zero or a negative total hides the badge.
        if (num <= 0) {
            mViewPoint.setVisibility(View.GONE);
        } else {
            mViewPoint.setVisibility(View.VISIBLE);
            // 99 itself already shows "99+".
            if (num >= 99) {
                mViewPoint.setText("99+");
            } else {
                mViewPoint.setText("" + num);
            }
        }

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data leaves the city text unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CITY && data != null) {

            mTvCity.setText(data.getStringExtra("city"));
        }

    }

    private void initCustomPeople() {
        // mCustomList belongs to no adapter; it reaches the custom pager only here.
        mViewPagerCustom.setmDataList(mCustomList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }
}
