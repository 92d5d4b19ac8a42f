/*
 * Shows one article as a RecyclerView list with a StrategysView header and drives its collect,
 * like, reward, share and comment actions through StrategysDetailPresent. The article is a
 * strategy when article_type is 1 and a travel note otherwise. initData reads the article id from
 * the intent, records a read and builds the adapter over mDatas. initViews then requests the
 * detail, and the answer arrives in getDetailSuccess, which fills mDetailBean, the list and the
 * counters. Like and collect clicks do nothing until the detail has loaded. Comment and like
 * counts are kept in mCommentNum and mLikeNum and handed back to the calling screen as a RESULT_OK
 * result when this screen closes.
 */
package com.gardadex.milv.group;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.StrategysDetailAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.StrategysDetailBean;
import com.gardadex.milv.imp.StrategysDetailImp;
import com.gardadex.milv.util.ClipboardUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.util.WechatShareManager;
import com.gardadex.milv.view.CustomToast;
import com.gardadex.milv.view.IconFontView;
import com.gardadex.milv.view.RewardPpw;
import com.gardadex.milv.view.SharePpw;
import com.gardadex.milv.view.StrategysView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

/**
 * <pre>
 *     desc  : 攻略详情
 * </pre>
 */
public class StrategysDetailActivity extends BaseActivity<StrategysDetailPresent> implements StrategysDetailImp.View {

    @BindView(R.id.left_icon)
    IconFontView mLeftIcon;
    @BindView(R.id.left_layout)
    AutoLinearLayout mLeftLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.icon_collect)
    ImageView mIconCollect;
    @BindView(R.id.comment_layout)
    AutoLinearLayout mCommentLayout;
    @BindView(R.id.like_icon)
    IconFontView mLikeIcon;
    @BindView(R.id.like_layout)
    AutoLinearLayout mLikeLayout;
    @BindView(R.id.share_icon)
    ImageView mShareIcon;
    @BindView(R.id.money_layout)
    AutoLinearLayout mMoneyLayout;
    @BindView(R.id.tv_goto_top)
    TextView mTvGotoTop;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;

    private StrategysDetailAdapter mStrategysDetailAdapter;
    private int mId;
    /**
     * Header view given to the adapter; it is refreshed with setData whenever a count changes.
     */
    private StrategysView headView;
    /**
     * Null until getDetailSuccess; the like and collect clicks check it first.
     */
    private StrategysDetailBean mDetailBean;
    /**
     * Local collect state. addCollect flips it before the server answers, and handleCollctFail
     * flips it back.
     */
    private boolean mIsCollect;
    private WechatShareManager mShareManager;
    private RewardPpw mRewardPpw;
    /**
     * Comment count returned to the caller; it is set from the detail and from the comment
     * screen's result.
     */
    private int mCommentNum;
    /**
     * Like count returned to the caller; it is set from the detail and adjusted after each like or
     * unlike.
     */
    private int mLikeNum;
    /**
     * The same list object is passed to the adapter, so adding to it and calling
     * notifyDataSetChanged updates the rows.
     */
    private ArrayList<StrategysDetailBean.DataBean.ContentBean> mDatas = new ArrayList<>();
    private SharePpw mSharePpw;
    /**
     * Intent extra key used both for the id this screen receives and for the id it passes to
     * StrategysCommentActivity.
     */
    public static final String STRATEGYS_ID = "strategys_id";
    public static final String LIKE_STATUS = "like_status";
    /**
     * Result extra keys under which returnData stores the counts.
     */
    public static final String COMMENT_NUM = "comment_num";
    public static final String LIKE_NUM = "like_num";
    /**
     * Share link prefix with the article id appended, so id 42 gives a link ending in id=42.
     */
    public static final String SHARE_URL = "http://wap.travelapp.example/article/detail?id=";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_strategys_detail;
    }

    @Override
    protected void initData() {
        mPresenter = new StrategysDetailPresent();
        // A missing extra gives id 0, which is still sent to addRead and later to
        // getStrategysDetail.
        mId = getIntent().getIntExtra(STRATEGYS_ID, 0);
        mPresenter.addRead(mId);
        mStrategysDetailAdapter = new StrategysDetailAdapter(R.layout.item_strategys_detail, mDatas);
        mShareManager = WechatShareManager.getInstance(this);
    }

    @Override
    protected void initViews() {
        mPresenter.getStrategysDetail(mId);

        // This progress indicator is hidden again only in getDetailSuccess.
        showProgress(); // 进度条

        // recyclerview 设置相关
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setAdapter(mStrategysDetailAdapter);
        headView = new StrategysView(this);
        mStrategysDetailAdapter.setStrategysView(headView);
        mTvGotoTop.setVisibility(View.GONE);
        // The go-to-top button jumps straight to position 0 and then hides itself.
        mTvGotoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerview.scrollToPosition(0);
                mTvGotoTop.setVisibility(View.GONE);
            }
        });
        addOnScrollListener();
    }

    public void addOnScrollListener() {

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The checks run in order. At the bottom the button shows and at the top it hides.
                // Otherwise scrolling down shows it and scrolling up leaves it as it is.
                if (!recyclerView.canScrollVertically(1)) {
                    mTvGotoTop.setVisibility(View.VISIBLE);
                } else if (!recyclerView.canScrollVertically(-1)) {
                    mTvGotoTop.setVisibility(View.GONE);
                } else if (dy < 0) {

                } else if (dy > 0) {
                    mTvGotoTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * rl_root is bound as well but matches no case, so clicks on it do nothing.
     */
    @OnClick({R.id.left_layout, R.id.icon_collect, R.id.comment_layout, R.id.money_layout, R.id.like_layout, R.id.share_icon, R.id.rl_root})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                returnData();
                break;
            case R.id.icon_collect:
                addCollect();
                break;
            case R.id.comment_layout:
                // Request code 0; the comment screen's updated count comes back in
                // onActivityResult.
                Intent intent = new Intent(StrategysDetailActivity.this, StrategysCommentActivity.class);
                intent.putExtra(STRATEGYS_ID, mId);
                startActivityForResult(intent, 0);
                break;
            case R.id.money_layout:
                showRewardPpw();
                break;
            case R.id.share_icon:
                showSharePpw();
                break;
            case R.id.like_layout:
                // Liking is ignored until the detail has loaded.
                if (mDetailBean != null) {
                    mPresenter.addLike(mId);
                }
                break;
        }
    }

    /**
     * 添加收藏
     */
    private void addCollect() {
        // 详情还未加载
        if (mDetailBean == null) {
            return;
        }
        // 区分是游记还是攻略
        String type;
        // The type follows the same rule as the title: 1 gives "strategy" and any other value
        // gives "travel_note".
        if (mDetailBean.getData().getArticle_type() == 1) {
            type = "strategy";
        } else {
            type = "travel_note";
        }
        if (mIsCollect) {
            mPresenter.cancelCollet(type, String.valueOf(mDetailBean.getData().getId()));
        } else {
            mPresenter.addCollect(type, String.valueOf(mDetailBean.getData().getId()), mDetailBean.getData().getCover(), mDetailBean.getData().getTitle());
        }
        // The flag is flipped at once, before the request finishes, so handleCollctSuccess and
        // handleCollctFail see the intended new state, and a failure flips it back.
        mIsCollect = !mIsCollect;
    }


    /**
     * 显示打赏框
     */
    private void showRewardPpw() {
        // Dims the activity to half opacity behind the popup; the dismiss listener restores alpha
        // 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        mRewardPpw = new RewardPpw(this);
        mRewardPpw.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        mRewardPpw.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        mRewardPpw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        mRewardPpw.setOnRewardListener(new RewardPpw.OnRewardListener() {
            @Override
            public void reward(String price) {
                // Only all-digit text passes. "12" is accepted; "-5", "1.5" and " 3" are rejected.
                // A digit string past int range, e.g. "3000000000", is treated as invalid.
                if (!TextUtils.isEmpty(price) && checkIsNumber(price)) {
                    int priceNum;
                    try {
                        priceNum = Integer.valueOf(price);
                    } catch (NumberFormatException e) {
                        priceNum = 0;
                    }
                    // Zero, e.g. "0" or "000", fails this check and gets the same error toast as
                    // bad text. A valid amount goes to the article author's user_id.
                    if (priceNum > 0) {
                        mPresenter.reward(priceNum, String.valueOf(mDetailBean.getData().getUser_id()));
                        return;
                    }
                }
                new CustomToast(StrategysDetailActivity.this, "请输入正确的金额", getString(R.string.icon_fail));
            }
        });
    }

    /**
     * 判断是否只含数字
     */
    private boolean checkIsNumber(String price) {
        // Character.isDigit also accepts non-ASCII decimal digits, which Integer.valueOf parses as
        // well. An empty string returns true, which is why the caller checks isEmpty first.
        for (int i = 0; i < price.length(); i++) {
            if (!Character.isDigit(price.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void getDetailSuccess(StrategysDetailBean strategysDetailBean) {
        hideProgress();
        mDetailBean = strategysDetailBean;
        // An is_collect of 1 means collected; any other value shows the empty icon.
        if (strategysDetailBean.getData().is_collect() == 1) {
            mIsCollect = true;
            showIsCollect();
        } else {
            mIsCollect = false;
            showNotCollect();
        }
        mDatas.addAll(strategysDetailBean.getData().getContent());
        // An empty ContentBean goes in at index 0 after the content is added, so the article's
        // items start at index 1 and the first row carries no content. The header data goes to
        // headView instead.
        mDatas.add(0, new StrategysDetailBean.DataBean.ContentBean());
        headView.setData(strategysDetailBean);
        mTvTitle.setText(strategysDetailBean.getData().getArticle_type() == 1 ? "攻略详情" : "游记详情");
        mStrategysDetailAdapter.notifyDataSetChanged();
        // Counts are written only when they are above zero, so a zero count leaves the label text
        // unchanged.
        if (strategysDetailBean.getData().getComment_num() > 0) {
            mTvCommentNum.setText("(" + String.valueOf(strategysDetailBean.getData().getComment_num())
                    + ")");
        }
        if (strategysDetailBean.getData().getLike_num() > 0) {
            mTvLikeNum.setText("(" + String.valueOf(strategysDetailBean.getData().getLike_num())
                    + ")");
        }
        // A liked article shows the icon in the bg_app colour, otherwise in grey.
        mLikeIcon.setTextColor(strategysDetailBean.getData().isLike_status() ? getResources().getColor
                (R.color.bg_app) : Color.parseColor("#4A4A4A"));
        mLikeNum = strategysDetailBean.getData().getLike_num();
        mCommentNum = strategysDetailBean.getData().getComment_num();
    }

    /**
     * 刷新点赞数量
     */
    @Override
    public void addLikeSuccess(boolean isLike) {
        ToastHelper.showToast(this, isLike ? "点赞成功" : "取消成功");
        // Adjusts the count locally by one instead of reloading, so 5 becomes 6 on a like and 4 on
        // an unlike. The header, the label and mLikeNum then follow the new value.
        mDetailBean.getData().setLike_num(isLike ? mDetailBean.getData().getLike_num() + 1 :
                mDetailBean.getData().getLike_num() - 1);
        headView.setData(mDetailBean);
        mTvLikeNum.setText("(" + String.valueOf(mDetailBean.getData().getLike_num()) + ")");
        mLikeNum = mDetailBean.getData().getLike_num();
        mLikeIcon.setTextColor(isLike ? getResources().getColor(R.color.bg_app) : Color.parseColor("#4A4A4A"));
    }

    /**
     * 点赞失败
     */
    @Override
    public void addLikeFail() {
        ToastHelper.showToast(this, "操作失败");
    }

    @Override
    public void rewardFail(String message) {
        if (mRewardPpw != null && mRewardPpw.isShowing()) {
            mRewardPpw.dismiss();
        }
        new CustomToast(StrategysDetailActivity.this, message, getString(R.string.icon_fail));
    }

    @Override
    public void rewardSuccess() {
        if (mRewardPpw != null && mRewardPpw.isShowing()) {
            mRewardPpw.dismiss();
        }
        new CustomToast(StrategysDetailActivity.this, "打赏成功", getString(R.string.icon_success));
    }

    @Override
    public void handleCollctSuccess(boolean isCollect) {
        // Reads mIsCollect, already flipped in addCollect, rather than the isCollect argument, to
        // choose the message and the icon.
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
        if (mIsCollect) {
            ToastHelper.showToast(this, "收藏失败");
        } else {
            ToastHelper.showToast(this, "取消收藏失败");
        }
        // Undoes the early flip from addCollect so the flag matches the icon, which was not
        // changed.
        mIsCollect = !mIsCollect;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and requestCode is not checked. The count in
        // "strategys_comment" replaces the stored one, and the header and label update only if the
        // detail has loaded.
        if (resultCode == RESULT_OK) {
            mCommentNum = data.getIntExtra("strategys_comment", 0);
            if (mDetailBean != null) {
                mDetailBean.getData().setComment_num(mCommentNum);
                headView.setData(mDetailBean);
                mTvCommentNum.setText("(" + String.valueOf(mDetailBean.getData().getComment_num())
                        + ")");
                mCommentNum = mDetailBean.getData().getComment_num();
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        returnData();
    }

    /**
     * The back press and the left button both end here, so the caller always gets RESULT_OK with
     * the current comment and like counts.
     */
    private void returnData() {
        Intent intent = new Intent();
        intent.putExtra(COMMENT_NUM, mCommentNum);
        intent.putExtra(LIKE_NUM, mLikeNum);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showIsCollect() {
        mIconCollect.setImageResource(R.mipmap.icon_collected);
    }

    private void showNotCollect() {
        mIconCollect.setImageResource(R.mipmap.icon_collect);
    }


    @Override
    public void showError(String error) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * 显示分享
     */
    private void showSharePpw() {
        mSharePpw = new SharePpw(this);
        // Uses the same dimming as the reward popup, restored to alpha 1 on dismiss.
        mSharePpw.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        mSharePpw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);

            }
        });
        mSharePpw.setShareListener(new SharePpw.OnShareListener() {
            @Override
            public void onShare(int pos) {
                // 获取纯文字的内容
                String briefContent = "";
                // The share description is the text of the first content item with type 1, or
                // empty when there is none.
                for (int i = 0; i < mDetailBean.getData().getContent().size(); i++) {
                    if (mDetailBean.getData().getContent().get(i).getType() == 1) {
                        briefContent = mDetailBean.getData().getContent().get(i).getContent();
                        break;
                    }
                }
                // pos 1 shares to a WeChat chat and pos 2 to Moments, which differ only in the
                // second argument, 0 or 1. pos 3 copies the link, and other values do nothing.
                switch (pos) {
                    case 1:
                        WechatShareManager.ShareContentWebpage shareContentWebpage = (WechatShareManager
                                .ShareContentWebpage) mShareManager.getShareContentWebpag(mDetailBean
                                        .getData().getTitle(),
                                briefContent,
                                SHARE_URL + mDetailBean.getData().getId(), R.mipmap.logo_share);
                        // 分享到微信会话
                        mShareManager.shareByWebchat(shareContentWebpage, 0);
                        break;
                    case 2:
                        WechatShareManager.ShareContentWebpage shareContentWebpage2 = (WechatShareManager
                                .ShareContentWebpage) mShareManager.getShareContentWebpag(mDetailBean
                                        .getData().getTitle(),
                                briefContent,
                                SHARE_URL + mDetailBean.getData().getId(), R.mipmap.logo_share);
                        // 分享到朋友圈
                        mShareManager.shareByWebchat(shareContentWebpage2, 1);
                        break;
                    case 3:
                        // 复制到剪切板
                        ClipboardUtil.clipText(getApplicationContext(), SHARE_URL + mDetailBean
                                .getData().getId());
                        ToastHelper.showToast(StrategysDetailActivity.this, "链接已复制到剪切板");
                        break;
                    default:
                        break;
                }
            }
        });

    }


}
