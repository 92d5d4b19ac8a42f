/*
 * Shows one destination's detail screen. The destination id comes from the launching intent, the
 * presenter is asked to load it, and when the result arrives the cover, title, counts, description
 * and two lists are filled in. The two adapters wrap mScenicList and mPlanList directly, so
 * getDetailSuccess refreshes them by clearing and refilling those same lists and then notifying.
 * The click handlers and share options read mDestinationDetailBean, which stays null until the
 * first successful load, so until then they do nothing.
 */
package com.gardadex.milv.destination;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.DestinationDetailHotAdapter;
import com.gardadex.milv.adapter.DestinationDetailRecommendAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.DestinationDetailBean;
import com.gardadex.milv.custom.CustomPlanDetailActivity;
import com.gardadex.milv.imp.DestinationDetailImp;
import com.gardadex.milv.util.ClipboardUtil;
import com.gardadex.milv.util.DensityUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.util.WechatShareManager;
import com.gardadex.milv.view.IconFontView;
import com.gardadex.milv.view.SharePpw;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class DestinationDetailActivity extends BaseActivity<DestinationDetailPresent> implements DestinationDetailImp.View {

    /**
     * Intent extra key for the destination id; DestinationFragment sets it, and initData reads it
     * with a default of 0.
     */
    public static final String DESTINATION_ID = "destination_id";
    @BindView(R.id.left_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.recyclerview_hot)
    RecyclerView mRecyclerviewHot;
    @BindView(R.id.recyclerview_recommed)
    RecyclerView mRecyclerviewRecommed;
    @BindView(R.id.tv_destination)
    TextView mTvDestination;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_scient_num)
    TextView mTvScientNum;
    @BindView(R.id.tv_plan_num)
    TextView mTvPlanNum;
    @BindView(R.id.nestedScrollView)
    ScrollView mNestedScrollView;
    @BindView(R.id.contentlayout)
    AutoLinearLayout mContentlayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    DestinationDetailHotAdapter hotAdapter;
    DestinationDetailRecommendAdapter recommendAdapter;
    @BindView(R.id.tv_check_all_attraction)
    IconFontView mTvCheckAllAttraction;
    @BindView(R.id.tv_check_all_plan)
    IconFontView mTvCheckAllPlan;
    private int mId;
    private WechatShareManager mShareManager;
    /**
     * Prefix of the shared link; the destination id is appended directly, so id 42 gives this
     * prefix followed by "42".
     */
    public static final String SHARE_URL = "http://wap.travel.example/plan/detail?type=";
    private SharePpw mSharePpw;
    /**
     * Last loaded result; it stays null until getDetailSuccess runs, and every handler that needs
     * data checks it first.
     */
    private DestinationDetailBean mDestinationDetailBean;
    /**
     * Backing list of recommendAdapter; the adapter holds this same instance, so it must be
     * changed in place and never reassigned.
     */
    private ArrayList<DestinationDetailBean.DataBean.DesginPlanListBean> mPlanList = new ArrayList<>();
    /**
     * Backing list of hotAdapter, shared with it in the same way as mPlanList.
     */
    private ArrayList<DestinationDetailBean.DataBean.ScenicSpotListBean> mScenicList = new ArrayList<>();

    @Override
    protected void initData() {
        mPresenter = new DestinationDetailPresent();
        // A missing extra yields 0, which is still sent to the presenter as the id.
        mId = getIntent().getIntExtra(DESTINATION_ID, 0);
        mShareManager = WechatShareManager.getInstance(this);
    }

    @Override
    protected void initViews() {
        // The progress indicator stays up until getDetailSuccess or showError hides it.
        mPresenter.getDestinationDetail(mId);
        showProgress();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Blank spacer 18dp wide and full height, added as the leading header of the horizontal
        // hot list.
        View view = new View(DestinationDetailActivity.this);
        view.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(this, 18), ViewGroup.LayoutParams.MATCH_PARENT));
        hotAdapter = new DestinationDetailHotAdapter(R.layout.item_destination_hot, mScenicList);
        recommendAdapter = new DestinationDetailRecommendAdapter(R.layout.item_custom_plan, mPlanList);
        // Index -1 appends to the header container; orientation 0 equals LinearLayout.HORIZONTAL,
        // so the spacer sits beside the items rather than above them.
        hotAdapter.addHeaderView(view, -1, 0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerviewHot.setLayoutManager(manager);
        mRecyclerviewRecommed.setLayoutManager(new LinearLayoutManager(this));
        // Disabling nested scrolling lets the outer ScrollView scroll as one unit with both lists
        // inside it.
        mRecyclerviewHot.setNestedScrollingEnabled(false);
        mRecyclerviewRecommed.setNestedScrollingEnabled(false);
        mRecyclerviewHot.setAdapter(hotAdapter);
        mRecyclerviewRecommed.setAdapter(recommendAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DestinationDetailActivity.this, AttractionsDetailActivity.class);
                // The position indexes mScenicList, and the attraction id is passed unchanged
                // under "attraction_id".
                intent.putExtra("attraction_id", mScenicList.get(position).getId());
                startActivity(intent);
            }

        });
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DestinationDetailActivity.this, CustomPlanDetailActivity.class);
                // The plan id is sent as a String (id + ""), and plan_type is always 1 from this
                // screen.
                intent.putExtra("plan_id", mPlanList.get(position).getId() + "");
                intent.putExtra("plan_type", 1);
                startActivity(intent);
            }
        });
        // Both adapters must be bound before setEmptyView(layoutId), because the empty layout is
        // inflated with the bound RecyclerView as its parent.
        hotAdapter.bindToRecyclerView(mRecyclerviewHot);
        recommendAdapter.bindToRecyclerView(mRecyclerviewRecommed);
        hotAdapter.setEmptyView(R.layout.layout_empty_data);
        recommendAdapter.setEmptyView(R.layout.layout_empty_data);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_destination_detail;
    }

    /**
     * One handler serves four views; the two "check all" cases break out silently while no data
     * has loaded.
     */
    @OnClick({R.id.left_layout, R.id.tv_check_all_attraction, R.id.share_icon, R.id.tv_check_all_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_check_all_attraction:
                if (mDestinationDetailBean == null) break;
                Intent intent = new Intent(this, AttractionsActivity.class);
                // The loaded pid goes out as the continent id and the loaded id as the country id.
                intent.putExtra("continent_id", mDestinationDetailBean.getData().getPid());
                intent.putExtra("country_id", mDestinationDetailBean.getData().getId());
                startActivity(intent);
                break;
            case R.id.share_icon:
                showSharePpw();
                break;
            case R.id.tv_check_all_plan:
                if (mDestinationDetailBean == null) break;
                Intent intent1 = new Intent(this, DestinationPlanActivity.class);
                // The destination id is passed as a String under "id".
                intent1.putExtra("id", mDestinationDetailBean.getData().getId() + "");
                startActivity(intent1);
                break;
        }
    }


    @Override
    public void getDetailSuccess(DestinationDetailBean destinationDetailBean) {
        hideProgress();
        this.mDestinationDetailBean = destinationDetailBean;
        Glide.with(mContext).load(destinationDetailBean.getData().getPic()).into(mIvCover);
        mTvTitle.setText(destinationDetailBean.getData().getZh_name());
        mTvDestination.setText(destinationDetailBean.getData().getZh_name());
        mTvPlanNum.setText(destinationDetailBean.getData().getPlan_num() + " 方案");
        mTvScientNum.setText(destinationDetailBean.getData().getScenic_num() + " 景点");
        mTvDescribe.setText(destinationDetailBean.getData().getDescription());
        // Clearing before addAll keeps the adapters' list references and makes a repeat load
        // replace the contents rather than append.
        mPlanList.clear();
        mScenicList.clear();
        mPlanList.addAll(destinationDetailBean.getData().getDesgin_plan_list());
        mScenicList.addAll(destinationDetailBean.getData().getScenic_spot_list());
        hotAdapter.notifyDataSetChanged();
        // The "check all plans" link is hidden only when there are no plans; nothing here shows it
        // again, and the attractions link has no matching rule.
        if (mPlanList.size() == 0) {
            mTvCheckAllPlan.setVisibility(View.GONE);
        }
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccess(String status) {
    }

    /**
     * Only hides progress; the message is ignored, and the lists keep their earlier contents,
     * which on a first load means the empty views.
     */
    @Override
    public void showError(String msg) {
        hideProgress();
    }

    /**
     * Each call creates a new SharePpw at the bottom of the window and dims the window to alpha
     * 0.5 while it is open.
     */
    private void showSharePpw() {
        mSharePpw = new SharePpw(this);
        mSharePpw.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
        // When the popup closes, the window's alpha goes back to 1 so the screen is no longer
        // dimmed.
        mSharePpw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(layoutParams);
            }
        });
        mSharePpw.setShareListener(new SharePpw.OnShareListener() {
            @Override
            public void onShare(int type) {
                // No share option does anything until the detail has loaded.
                if (mDestinationDetailBean == null) return;
                switch (type) {
                    // Types 1 and 2 build the same webpage content and differ only in the second
                    // argument to shareByWebchat (0 or 1); type 3 copies the link and shows a
                    // toast; any other type is ignored.
                    case 1:
                        WechatShareManager.ShareContentWebpage shareContentWebpag = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag("示例旅行", mDestinationDetailBean.getData().getZh_name(), SHARE_URL + mDestinationDetailBean.getData().getId(), R.mipmap.logo_share);
                        mShareManager.shareByWebchat(shareContentWebpag, 0);
                        break;
                    case 2:
                        WechatShareManager.ShareContentWebpage shareContentWebpag1 = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag("示例旅行", mDestinationDetailBean.getData().getZh_name(), SHARE_URL + mDestinationDetailBean.getData().getId(), R.mipmap.logo_share);
                        mShareManager.shareByWebchat(shareContentWebpag1, 1);
                        break;
                    case 3:
                        ClipboardUtil.clipText(getApplicationContext(), SHARE_URL + mDestinationDetailBean.getData().getId());
                        ToastHelper.showToast(DestinationDetailActivity.this, "链接已复制到剪切板");
                        break;
                }
            }

        });
    }
}
