/*
 * Loads a follow order's detail and sends cancel and confirm requests for the detail activity,
 * then writes the results into that activity's views and lists. Each request sets isRequest and
 * subscribes through addSubscrebe; its success or error consumer clears the flag before calling
 * back into mView. A loaded detail goes first to getOrderDetailSuccess and then to
 * switchStateView. switchStateView fills the header texts and, for statuses 2 through 7, refills
 * the pay record and agreement lists through afterSign. Two static helpers split a millisecond
 * span into whole days and leftover hours.
 */
package com.gardadex.milv.order.follow;

import android.os.CountDownTimer;

import com.gardadex.milv.R;
import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.ConfirmOrderPlanBean;
import com.gardadex.milv.bean.CustomOrderDetailBean;
import com.gardadex.milv.bean.FollowOrderDetailBean;
import com.gardadex.milv.bean.OrderCancelBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.FollowOrderDetailImp;

import io.reactivex.functions.Consumer;

public class FollowOrderDetailPresent extends RxPresenter<FollowOrderDetailActivity> implements FollowOrderDetailImp.Present {

    /**
     * Timer that cancelCountDownTimer stops. It stays null until a timer is assigned, and until
     * then cancelling does nothing.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True from the moment a request is sent until its success or error consumer runs. Each of the
     * three requests resets it in both consumers.
     */
    boolean isRequest=false;

    @Override
    public void getOrderDetail(String orderId) {

        isRequest=true;
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .getFollowOrderDetail(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<FollowOrderDetailBean>() {
                    @Override
                    public void accept(FollowOrderDetailBean bean) throws Exception {
                        isRequest=false;
                        // getOrderDetailSuccess runs before switchStateView, so the header texts
                        // and lists are filled after the activity has already received the bean.
                        mView.getOrderDetailSuccess(bean);
                        switchStateView(bean.getData().getOrder_status(),bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isRequest=false;
                        // An exception thrown in the success consumer above, for example from a
                        // missing data field, also lands here, because RxJava routes it to this
                        // error consumer.
                        mView.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void cancelOrder(String orderId) {
        isRequest=true;
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .cancelOrder(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<OrderCancelBean>() {
                    @Override
                    public void accept(OrderCancelBean bean) throws Exception {
                        isRequest=false;
                        // The response body is not read; any emitted OrderCancelBean is reported
                        // as success.
                        mView.cancelOrderSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isRequest=false;
                        mView.showError(throwable.getMessage());
                    }
                }));

    }

    @Override
    public void confirmOrder(String orderId) {
        isRequest=true;
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .confirmlOrder(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmOrderPlanBean>() {
                    @Override
                    public void accept(ConfirmOrderPlanBean bean) throws Exception {
                        isRequest=false;
                        // As with cancelOrder, any emitted ConfirmOrderPlanBean is reported as
                        // success without being read.
                        mView.confirmOrderSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isRequest=false;
                        mView.showError(throwable.getMessage());
                    }
                }));

    }

    @Override
    public void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * 根据订单不同状态，显示不同内容
     *
     * @param orderStatus
     */
    private void switchStateView(int orderStatus,FollowOrderDetailBean bean) {

        //详情头部
        mView.mTvPlace.setText(bean.getData().getProduct_info().getDestination());// 目的地
        String strPlace= String.format(mView.getString(R.string.custom_order_detail_place), bean.getData().getProduct_info().getStarting_point());
        mView.mTvPlaceFrom.setText(strPlace);
        String strTuan=String.format(mView.getString(R.string.custom_order_detail_tuan), bean.getData().getTravel_type());
        mView.mTvXingzhi.setText(strTuan);
        // Adult and child counts are passed through String.valueOf, so the people template needs
        // two string placeholders in that order. Passing a String to a %d placeholder would throw.
        String strPeople=String.format(mView.getString(R.string.custom_order_detail_people), String.valueOf(bean.getData().getAdult_num()),String.valueOf(bean.getData().getChildren_num()));
        mView.mTvPeopleNum.setText(strPeople);
        String strTime=String.format(mView.getString(R.string.custom_order_detail_time), bean.getData().getProduct_info().getDay_time(),bean.getData().getProduct_info().getBack_date());
        mView.mTvTime.setText(strTime);

        // The header above is written for every status. Only statuses 2 to 7 also refresh the pay
        // record and agreement lists; any other value leaves those lists as they were.
        switch (orderStatus) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                afterSign(bean);
                break;
        }
    }

    private  void initTravelTime(final CustomOrderDetailBean bean)
    {
        if (bean.getData().getOrder_status() != 4) {
        } else {

            long diffTime;
            long nowTime = System.currentTimeMillis();
            long remainTime = bean.getData().getTravel_start_date() * 1000L - nowTime;
            // 判断旅游时间
            if (remainTime < 0) {
                if (bean.getData().getTravel_end_date() * 1000L - nowTime < 0) {
                    return;
                } else {
                    diffTime = bean.getData().getTravel_end_date() * 1000L - nowTime;
                }
            } else {
                diffTime = remainTime;
            }

            mCountDownTimer = new CountDownTimer(diffTime, 5 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long diff = System.currentTimeMillis();
                    if (diff < bean.getData().getTravel_start_date() * 1000L) {
                        int diffDay = differentDaysByMillisecond(diff, bean.getData().getTravel_start_date() * 1000L);// 天
                        int diffHour = differentHoursByMillisecond(diff, bean.getData().getTravel_start_date() * 1000L);// 小时
                        if (mView != null) {
                            mView.showTravelTime(diffDay, diffHour, true);
                        }
                    } else {
                        if (mView != null) {
                            mView.hideTravelTime();
                        }
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    /**
     * 出资凭证、确认协议
     *
     * @param bean
     */
    private void afterSign(FollowOrderDetailBean bean) {

        // Both lists are cleared before refilling, so reloading the same order replaces the
        // entries instead of appending duplicates. Each adapter is notified right after its own
        // list changes.
        mView.mPayRecordList.clear();
        mView.mOrderAgreementList.clear();

        mView.mPayRecordList.addAll(bean.getData().getPay_record_list());
        mView.mOrderPayInfoAdapter.notifyDataSetChanged();

        mView.mOrderAgreementList.addAll(bean.getData().getOrder_agreement_list());
        mView.mContractInfoAdapter.notifyDataSetChanged();
    }
    /**
     * Whole days between s1 and s2 in milliseconds, truncated toward zero. For a span of
     * 90,000,000 ms (25 hours) it returns 1; a negative span gives a negative or zero count.
     */
    public static int differentDaysByMillisecond(long s1,long s2) {
        long diff = s2 - s1;
        return  (int) (diff/(1000 * 60 * 60 * 24));
    }
    /**
     * Hours left after removing whole days. The long constant keeps the day product from
     * overflowing int. For 90,000,000 ms: 90,000,000 − 86,400,000 = 3,600,000, which gives 1 hour.
     */
    public static int differentHoursByMillisecond(long s1,long s2) {
        long diff = s2 - s1;
        return  (int) ((diff-differentDaysByMillisecond(s1,s2)*(1000L * 60 * 60 * 24))/(1000 * 60 * 60));
    }
}
