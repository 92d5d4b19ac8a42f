/*
 * Runs the screen where a user picks a travel date and the number of adults and children, shows
 * running price totals, and submits the order. The FollowPriceBean received from the launching
 * intent supplies the date list for a ViewPager adapter. Picking a date and changing either count
 * both lead to calPrice, which refreshes the two price labels from the chosen entry. Commit checks
 * the input and then hands the order to ChoosePriceDatelPresent, which calls back commitSuccess.
 * commitSuccess shows a toast and, after a delay, opens MyOrderActivity.
 */
package com.gardadex.milv.follow;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.DateViewpagerAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.FollowPriceBean;
import com.gardadex.milv.bean.FollowTravelPriceBean;
import com.gardadex.milv.imp.ChoosePriceDateImp;
import com.gardadex.milv.order.MyOrderActivity;
import com.gardadex.milv.util.EventEmitUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.CustomToast;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ChoosePriceDateActivity extends BaseActivity<ChoosePriceDatelPresent>
        implements ChoosePriceDateImp.View {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_adult_num)
    TextView mTvAdultNum;
    @BindView(R.id.tv_kid_num)
    TextView mTvKidNum;
    @BindView(R.id.tv_adult_price)
    TextView mTvAdultPrice;
    @BindView(R.id.tv_kid_price)
    TextView mTvKidPrice;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    private DateViewpagerAdapter mViewpagerAdapter;
    /**
     * Prices for each date, copied from the intent bean in initData and handed to the pager
     * adapter in initViews.
     */
    private ArrayList<FollowTravelPriceBean> mPrices = new ArrayList<>();
    private FollowPriceBean mFollowPriceBean;
    /**
     * Adult and child counts start at 0, are changed only by the plus and minus buttons, and never
     * go below 0.
     */
    private int mAdultNum;
    private int mKidNum;
    private int mAdultPrice;
    private int mKidPrice;
    public static final String PRICE_DATE = "price_date";
    /**
     * The date entry last reported by the adapter; it stays null until a date is selected, and
     * both calPrice and calAllPrice check for that case.
     */
    private FollowTravelPriceBean mPriceBean;


    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {
        // An error callback only hides the progress indicator; it shows no message here.
        hideProgress();
    }

    @Override
    protected void initData() {
        mPresenter = new ChoosePriceDatelPresent();
        // The launching intent must carry a FollowPriceBean under PRICE_DATE, because its list is
        // dereferenced straight away.
        mFollowPriceBean = (FollowPriceBean) getIntent().getSerializableExtra(PRICE_DATE);
        mPrices.addAll(mFollowPriceBean.list);
    }

    @Override
    protected void initViews() {
        mViewpagerAdapter = new DateViewpagerAdapter(this, mViewpager);
        mViewpagerAdapter.setPricesDate(mPrices);
        mViewpager.setAdapter(mViewpagerAdapter);
        mViewpager.setCurrentItem(357913941);
        // Each date selection replaces mPriceBean and recalculates, so the totals always follow
        // the most recent date.
        mViewpagerAdapter.setOnDateSelectListener(new DateViewpagerAdapter.OnDateSelectListener() {
            @Override
            public void onDateSelect(FollowTravelPriceBean bean) {
                mPriceBean = bean;
                calPrice();
            }
        });
    }

    private void calPrice() {
        // With no date chosen yet, both labels read "￥0" whatever the counts are.
        if (mPriceBean == null) {
            mTvAdultPrice.setText("￥" + 0);
            mTvKidPrice.setText("￥" + 0);
        } else {
            // Multiplies count by unit price, then divides by 100 as a float. For example, 2 ×
            // 12345 / 100f shows "￥246.9".
            String adultPrice = String.valueOf(mAdultNum * mPriceBean.adultePrice / 100f);
            String kidPrice = String.valueOf(mKidNum * mPriceBean.kidPrice / 100f);
            mTvAdultPrice.setText("￥" + adultPrice);
            mTvKidPrice.setText("￥" + kidPrice);
        }


    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_date_price;
    }

    @OnClick({R.id.left_layout, R.id.icon_left, R.id.icon_right, R.id.tv_commit, R.id.icon_adult_less,
            R.id.icon_adult_add, R.id.icon_kid_less,
            R.id.icon_kid_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_adult_add:
                mAdultNum++;
                mTvAdultNum.setText(String.valueOf(mAdultNum));
                calPrice();
                break;
            case R.id.icon_adult_less:
                // At zero, a minus tap changes nothing and leaves the label and totals as they
                // were.
                if (mAdultNum - 1 >= 0) {
                    mAdultNum--;
                    mTvAdultNum.setText(String.valueOf(mAdultNum));
                    calPrice();
                }
                break;
            case R.id.icon_kid_add:
                mKidNum++;
                mTvKidNum.setText(String.valueOf(mKidNum));
                calPrice();
                break;
            case R.id.icon_kid_less:
                if (mKidNum - 1 >= 0) {
                    mKidNum--;
                    mTvKidNum.setText(String.valueOf(mKidNum));
                    calPrice();
                }
                break;
            case R.id.icon_left:
                // The arrow buttons move the pager one page back or forward from its current page.
                mViewpager.setCurrentItem(mViewpager.getCurrentItem() - 1);
                break;
            case R.id.icon_right:
                mViewpager.setCurrentItem(mViewpager.getCurrentItem() + 1);
                break;
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_commit:
                // calAllPrice runs only when EventEmitUtil.checkIsResponse returns true for the
                // commit view with 3000.
                if (EventEmitUtil.checkIsResponse(mTvCommit, 3000)) {
                    calAllPrice();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void commitSuccess() {
        new CustomToast(this, "提交成功", getString(R.string.icon_success));
        // The task runs once, 2000 ms after the toast. It opens the order list with order_type 1,
        // closes this screen, and cancels the Timer so its thread ends.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                Intent intent = new Intent(ChoosePriceDateActivity.this, MyOrderActivity.class);
                intent.putExtra("order_type", 1);
                startActivity(intent);
                finish();
                timer.cancel();
            }
        };
        timer.schedule(task, 2000);
    }


    private void commitFail() {
        new CustomToast(this, "提交失败", getString(R.string.icon_fail));
    }

    private void calAllPrice() {
        // The checks run in this order: the adult count comes first, then the date. Each failure
        // shows a toast and returns, so no request is sent.
        if (mAdultNum == 0) {
            ToastHelper.showToast(this, "成人数量不能为0");
            return;
        }
        if (mPriceBean == null) {
            ToastHelper.showToast(this, "该日期暂时没有报价，请重新选择");
            return;
        }
        float allPrice = mKidNum * mPriceBean.kidPrice + mAdultNum * mPriceBean.adultePrice;

        // The counts are sent as they are. The server request and the commitSuccess callback are
        // handled by the presenter.
        mPresenter.commitOrder(mPriceBean.productSn, mAdultNum,
                mKidNum,
                mPriceBean.packageId, mPriceBean.dateId);
    }
}
