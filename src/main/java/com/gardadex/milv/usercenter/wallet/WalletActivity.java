/*
 * Shows the user's balance and a set of shortcut buttons to other screens. On open it asks
 * WalletPresent for the balance, which arrives later through getMoneySuccess, and shows a dash
 * until then. Clicks on the bound views all go through one switch on the view id. That switch
 * closes the screen, opens the history list, opens PublishGonglueActivity with one of two
 * ARTICLE_TYPE values, or opens PublishDongtaiActivity. The mission list is shown through
 * WalletMissionAdapter, with an empty-state layout set.
 */
package com.gardadex.milv.usercenter.wallet;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.WalletMissionAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.group.PublishDongtaiActivity;
import com.gardadex.milv.group.PublishGonglueActivity;
import com.gardadex.milv.imp.WalletImp;
import com.gardadex.milv.util.StatusBarUtil;

import java.util.ArrayList;

public class WalletActivity extends BaseActivity<WalletPresent> implements WalletImp.View {


    /**
     * Intent extra key that initData reads for a passed-in balance string.
     */
    public static final String MONEY = "money";
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.rcv_mission)
    RecyclerView mRcvMission;
    @BindView(R.id.textView3)
    TextView mTextView3;
    private ArrayList<Object> mMissionList = new ArrayList<>();
    private WalletMissionAdapter mWalletMissionAdapter;
    private String mMoney;

    @Override
    protected void initData() {
        mPresenter = new WalletPresent();
        // Null when the starting intent carries no such extra.
        mMoney = getIntent().getStringExtra(MONEY);
        mWalletMissionAdapter = new WalletMissionAdapter(R.layout.item_area, mMissionList);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.bg_app), 0);
    }


    @Override
    protected void initViews() {
        mPresenter.getMoney();
        // Placeholder that getMoneySuccess replaces once the balance arrives.
        mTvMoney.setText("-");
        mRcvMission.setLayoutManager(new LinearLayoutManager(this));
        mRcvMission.setAdapter(mWalletMissionAdapter);
        // The adapter is bound to mRcvMission before setEmptyView is given a layout id.
        mWalletMissionAdapter.bindToRecyclerView(mRcvMission);
        mWalletMissionAdapter.setEmptyView(R.layout.empty_wallet_layout);
    }

    @OnClick({R.id.left_layout, R.id.layout_money_history, R.id.layout_publish_youji, R.id.layout_publish_gonglue, R.id.layout_publish_dongtai})
    public void onViewClicked(View view) {
        // Every id listed in the click annotation has a case here, so each bound view does
        // something when clicked.
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.layout_money_history:
                startActivity(new Intent(this, LvbiHistoryActivity.class));
                break;
            case R.id.layout_publish_youji:
                // The youji and gonglue buttons open the same activity; they differ only in the
                // ARTICLE_TYPE extra, 2 here and 1 below, which PublishGonglueActivity reads.
                startActivity(new Intent(this, PublishGonglueActivity.class).putExtra(PublishGonglueActivity.ARTICLE_TYPE, 2));
                break;
            case R.id.layout_publish_gonglue:
                startActivity(new Intent(this, PublishGonglueActivity.class).putExtra(PublishGonglueActivity.ARTICLE_TYPE, 1));
                break;
            case R.id.layout_publish_dongtai:
                startActivity(new Intent(this, PublishDongtaiActivity.class));
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void getMoneySuccess(String money) {

        // Called by WalletPresent with the virtual_money value from the user info response.
        mTvMoney.setText(money);

    }
}
