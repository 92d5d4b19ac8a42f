/*
 * Shows the user's discount coupons in a list with pull-to-refresh and load-more, plus a dialog
 * with the coupon rules. initViews requests the first page through the presenter; refresh resets
 * nowPage to 1 and load-more increments it. The presenter answers through getCoupons, which
 * replaces the shared list on page 1 and appends to it otherwise, then notifies the adapter. The
 * tip icon asks the presenter for the rule text, and getShareRule shows it in a full-screen
 * dialog. Tapping a usable coupon's button posts GotoMainPageEvent(0) on RxBus and closes the
 * screen.
 */
package com.gardadex.milv.discountCoupon;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.DisCountCouponBean;
import com.gardadex.milv.home.GotoMainPageEvent;
import com.gardadex.milv.util.RxBus;
import com.gardadex.milv.util.ScreenUtil;
import com.gardadex.milv.view.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:优惠券
 */

public class DiscountCouponActivity extends BaseActivity<DiscountCouponPresent> implements DiscountCouponImp.View, OnRefreshLoadmoreListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLLEmptyView;
    /**
     * This is the one list shared with the adapter. getCoupons changes it in place, so replacing
     * it with a new instance would leave the adapter showing the old rows.
     */
    List<DisCountCouponBean.ListBean.DataBean> list = new ArrayList<>();
    @BindView(R.id.left_layout)
    LinearLayout left_layout;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    private DisCountCouponAdapter mDiscountCouponAdapter;

    /**
     * This is the page of the latest request. A value of 1 tells getCoupons to clear the list
     * before adding the response.
     */
    public int nowPage = 1;
    /**
     * The dialog is built by the first showTipDialog call and reused by later taps.
     */
    CustomDialog dialog;

    @Override
    protected void initData() {
        // initViews calls mPresenter straight away, so it relies on the presenter having been
        // assigned here first.
        mPresenter = new DiscountCouponPresent();

    }

    @Override
    protected void initViews() {
        initRecyclerView();
        // The progress indicator shown here is hidden when getCoupons receives a response.
        showProgress();
        mPresenter.getCoupons(nowPage);
        left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                mPresenter.getShareRule();
            }
        });

    }

    private void initRecyclerView() {
        // The adapter is built on the same list instance that getCoupons fills.
        mDiscountCouponAdapter = new DisCountCouponAdapter(R.layout.item_discount_coupon, list);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mDiscountCouponAdapter);
        mDiscountCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.cv_used:
                        // position indexes the same list the adapter was built on. Only usable
                        // coupons (is_used 0) react: they post GotoMainPageEvent(0) and close
                        // this screen. Used and expired ones ignore the tap.
                        if(list.get(position).getIs_used()==0) {
                            RxBus.getInstance().post(new GotoMainPageEvent(0));
                            finish();
                        }
                        break;
                }

            }
        });
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        mRefreshlayout.setEnableLoadmore(true);
    }


    @Override
    public void showError(String msg) {
        // Both the refresh and load-more indicators are stopped so that neither spinner keeps
        // running after a failed request. msg itself is not displayed.
        mRefreshlayout.finishLoadmore();
        mRefreshlayout.finishRefresh();
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void getCoupons(DisCountCouponBean bean) {
        mRefreshlayout.finishLoadmore();
        mRefreshlayout.finishRefresh();
        hideProgress();
        // With a null bean or a missing list, nothing is added and the rows already loaded stay in
        // place.
        if (bean == null || bean.getList() == null) {
            if (list.size() == 0) {
                mLLEmptyView.setVisibility(View.GONE);
                mRefreshlayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Page 1 means a first load or a pull-to-refresh, so old rows are cleared and the
            // empty view appears only when this page has no data. Later pages just append: 10
            // items on page 2 after 10 from page 1 give 20 rows.
            if (nowPage == 1) {
                list.clear();
                if (bean.getList().getData().size() == 0) {
                    mLLEmptyView.setVisibility(View.VISIBLE);
                    mRefreshlayout.setVisibility(View.GONE);
                } else {
                    mLLEmptyView.setVisibility(View.GONE);
                    mRefreshlayout.setVisibility(View.VISIBLE);
                }
            }
            list.addAll(bean.getList().getData());
        }
        // This runs after every response, null ones included, so the adapter redraws from the
        // current list.
        mDiscountCouponAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // nowPage advances before the request is made, so the response sees a page above 1 and
        // appends.
        nowPage++;
        mPresenter.getCoupons(nowPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes getCoupons clear the list before it adds the fresh first page.
        nowPage = 1;
        mPresenter.getCoupons(nowPage);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    public void getShareRule(String content) {
        showTipDialog(content);
        hideProgress();
    }


    private void showTipDialog(String content) {
        // Only the first call builds the dialog, renders content into tv_content and wires the
        // close button. Later calls show the existing dialog again.
        if (dialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            dialog = builder.style(R.style.Dialog)
                    .heightpx(ScreenUtil.getScreenHeight(this))
                    .widthpx(ScreenUtil.getScreenWidth(this))
                    .cancelTouchout(true)
                    .view(R.layout.dialog_qr_code_tip)
                    .build();
            // Views are looked up on the builder's inflated view, which is the view the dialog
            // displays.
            TextView tv_content = builder.getView().findViewById(R.id.tv_content);

            RichText.initCacheDir(this);
            RichText.from(content).into(tv_content);
            /*此处有坑：这里设置点击事件，是直接在dialog当前view(解析出的view)直接设置监听事件*/
            builder.getView().findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } else {

            dialog.show();
        }

    }

}
