/*
 * Drives the custom order detail screen: it fetches an order, fills the activity's views from the
 * response, and sends cancel and confirm requests by order id. Each request is added to the
 * presenter's subscriptions and runs through RxUtil's scheduler helper. Results come back through
 * the activity's success callbacks, and failures go to FailException. After a detail load, the
 * presenter sets the route, people count and travel dates, then fills the assignee and the payment
 * and contract lists for order states 2 to 7. For a state 4 order whose trip has not ended, a
 * CountDownTimer refreshes the days and hours left before the start every five seconds.
 */
package com.gardadex.milv.order.custom;

import android.app.Activity;
import android.os.CountDownTimer;

import com.bumptech.glide.Glide;
import com.gardadex.milv.R;
import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.ConfirmOrderPlanBean;
import com.gardadex.milv.bean.CustomOrderDetailBean;
import com.gardadex.milv.bean.OrderCancelBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.CustomOrderDetailImp;
import com.gardadex.milv.util.FailException;
import com.gardadex.milv.util.TimeUtils;

import io.reactivex.functions.Consumer;

public class CustomOrderDetailPresent extends RxPresenter<CustomOrderDetailActivity> implements CustomOrderDetailImp.Present {

    /**
     * At most one timer exists at a time, because initTravelTime cancels the previous one before
     * starting another. cancelCountDownTimer stops it.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * True from the moment a request is sent until its success or failure consumer runs.
     */
    boolean isRequest=false;


    @Override
    public void getOrderDetail(String orderId) {
        isRequest = true;
        addSubscrebe(
                RetrofitManager.getInstance(mView).
                        getApiService(Api.class).
                        getCustomOrderDetail(orderId).
                        compose(RxUtil.<CustomOrderDetailBean>rxSchedulerHelper()).
                        subscribe(new Consumer<CustomOrderDetailBean>() {
                            @Override
                            public void accept(CustomOrderDetailBean customOrderDetailBean) throws Exception {
                                isRequest=false;
                                // The activity callback runs before switchStateView fills the
                                // views, so anything the callback writes to those same views may
                                // be overwritten.
                                mView.getOrderDetailSuccess(customOrderDetailBean);
                                switchStateView(customOrderDetailBean.getData().getOrder_status(),customOrderDetailBean);

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                isRequest = false;
                                // mView is cast to Activity, so this presenter needs a view that
                                // is an activity.
                                FailException.dealThrowable(
                                        (Activity) mView,throwable);
                                // Only the detail load also passes the message to showError.
                                // Cancel and confirm failures go to FailException alone.
                                mView.showError(throwable.getMessage());
                            }
                        })
        );
    }



    @Override
    public void cancelOrder(String orderId) {
        isRequest = true;
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .cancelOrder(orderId).
                        compose(RxUtil.<OrderCancelBean>rxSchedulerHelper()).
                        subscribe(new Consumer<OrderCancelBean>() {
                            @Override
                            public void accept(OrderCancelBean orderCancelBean) throws Exception {
                                isRequest = false;
                                // The response body is not read, so any successful response counts
                                // as a cancelled order.
                                mView.cancelOrderSuccess();

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                isRequest = false;
                                FailException.dealThrowable((Activity) mView,throwable);
                            }
                        })
        );
    }

    @Override
    public void confirmOrder(String orderId) {
        isRequest = true;
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .confirmlOrder(orderId).
                        compose(RxUtil.<ConfirmOrderPlanBean>rxSchedulerHelper()).
                        subscribe(new Consumer<ConfirmOrderPlanBean>() {
                            @Override
                            public void accept(ConfirmOrderPlanBean confirmOrderPlanBean) throws Exception {
                                isRequest = false;
                                // As with cancel, the confirm response body is not inspected.
                                mView.confirmOrderSuccess();

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                isRequest = false;
                                FailException.dealThrowable((Activity) mView,throwable);
                            }
                        })
        );
    }

    @Override
    public void cancelCountDownTimer() {
        // Does nothing when no timer has been created yet.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void switchStateView(int orderState, final CustomOrderDetailBean customOrderDetailBean){
        // The fields set before the switch are filled for every order state. getData() must not be
        // null.
        mView.mTvPlace.setText(customOrderDetailBean.getData().getDestination());
        //tvPlaceFrom
        String place= String.format(mView.getString(R.string.custom_order_detail_place),customOrderDetailBean.getData().getStarting_point());
        mView.mTvPlaceFrom.setText(place);
        //tvXingzhi
        String xingzhi = String.format(mView.getString(R.string.custom_order_detail_tuan),customOrderDetailBean.getData().getCustom_type_text());
        mView.mTvXingzhi.setText(xingzhi);
        //tvPeopleNum
        String peopleNum = String.format(mView.getString(R.string.custom_order_detail_people),String.valueOf(customOrderDetailBean.getData().getAdult_num()),String.valueOf(customOrderDetailBean.getData().getChildren_num()));
        mView.mTvPeopleNum.setText(peopleNum);
        //tv_Time
        String travelStart= TimeUtils.formatTimeToString(customOrderDetailBean.getData().getTravel_start_date()*1000L,"yyyy-MM-dd");
        String travelEnd= TimeUtils.formatTimeToString(customOrderDetailBean.getData().getTravel_end_date()*1000L,"yyyy-MM-dd");
        // The countdown is set up only while the trip's end is still in the future. initTravelTime
        // further limits it to state 4.
        if(System.currentTimeMillis()<customOrderDetailBean.getData().getTravel_end_date()*1000L){
            initTravelTime(customOrderDetailBean);
        }
        String time = String.format(mView.getString(R.string.custom_order_detail_time),travelStart,travelEnd);
        mView.mTvTime.setText(time);
        // State 1 has no assignee yet, so only the plan label is set. States 2 to 7 fill the
        // assignee and both lists. Any other value leaves those views as they were.
        switch (orderState) {
            case 1:
                mView.mTvPlanState.setText("暂无方案");
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                afterSign(customOrderDetailBean);
                break;
            default:
                break;
        }
    }

    // Counts down to the travel start (or end, once started) for orders in state 4
    private void initTravelTime(final CustomOrderDetailBean customOrderDetailBean){
        // Other states return here without touching a timer that is already running.
        if(customOrderDetailBean.getData().getOrder_status()!=4){
            return;
        }
        long currentTime=System.currentTimeMillis();
        long travelStartTime = customOrderDetailBean.getData().getTravel_start_date()*1000L-currentTime;
        long travelEndTime = customOrderDetailBean.getData().getTravel_end_date()*1000L-currentTime;
        long travelTime;
        // Picks the timer length from three cases. If the start is 2 hours ahead, the timer runs 2
        // hours to the start. If the start was 1 hour ago and the end is 3 hours ahead, it runs 3
        // hours to the end. If both have passed, no timer is made.
        if(travelStartTime<0){
            if(travelEndTime<0){
                return;
            }
            travelTime=customOrderDetailBean.getData().getTravel_end_date()*1000L-currentTime;
        }else {
            travelTime=customOrderDetailBean.getData().getTravel_start_date()*1000L-currentTime;
        }

        cancelCountDownTimer();
        // Ticks every 5000 ms. onTick recomputes from the clock rather than from
        // millisUntilFinished, so the shown values follow wall time.
        mCountDownTimer = new CountDownTimer(travelTime, 5000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long currentTime = System.currentTimeMillis();
                // Once the start has passed, the countdown is hidden, while the timer keeps
                // ticking until the end time.
                if (currentTime < customOrderDetailBean.getData().getTravel_start_date() * 1000L) {
                    int days = differentDaysByMillisecond(currentTime, customOrderDetailBean.getData().getTravel_start_date() * 1000L);
                    int hours=differentHoursByMillisecond(currentTime,customOrderDetailBean.getData().getTravel_start_date()*1000L);
                    // The null checks stop a late tick from reaching the view after mView has been
                    // cleared.
                    if (mView != null) {
                        mView.showTravelTime(days, hours, true);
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

    private void afterSign(CustomOrderDetailBean customOrderDetailBean){
        // Glide.with(mView) ties the image load to the activity's lifecycle.
        Glide.with(mView).
                load(customOrderDetailBean.getData().getAssign_user_cover()).
                into(mView.mIvHeadimg);
        mView.mTvCustomer.setText(customOrderDetailBean.getData().getAssign_user_name());

        // An is_has_plan value of exactly 1 selects the plan-details label. Any other value shows
        // the same no-plan label as state 1.
        mView.mTvPlanState.setText(customOrderDetailBean.getData().getIs_has_plan()==1?"方案详情":"暂无方案");

        // Both lists are cleared before either is refilled, and each adapter is notified right
        // after its own list changes. The adapters must have been built on these same list objects
        // for the refresh to show.
        mView.mPayRecordList.clear();
        mView.mOrderAgreementList.clear();
        mView.mPayRecordList.addAll(customOrderDetailBean.getData().getPay_record_list());
        mView.mOrderPayInfoAdapter.notifyDataSetChanged();
        mView.mOrderAgreementList.addAll(customOrderDetailBean.getData().getOrder_agreement_list());
        mView.mContractInfoAdapter.notifyDataSetChanged();
    }

    public static int differentDaysByMillisecond(long date1,long date2) {
        // Counts whole days, truncated toward zero: 106200000 ms (1 day and 5.5 hours) gives 1.
        // The constant 86400000 fits in an int.
        int days = (int) ((date2 - date1) / (1000 * 60 * 60 * 24));
        return days;
    }

    public static int differentHoursByMillisecond(long date1,long date2) {
        int days = differentDaysByMillisecond(date1,date2);
        long diffrent=date2-date1;
        // Counts the hours left after the whole days. For 106200000 ms, 106200000 - 86400000 =
        // 19800000, and dividing by 3600000 gives 5, dropping the half hour.
        int hours=(int)((diffrent-days*(1000L * 60 * 60 * 24))/(1000* 60 * 60));
        return hours;
    }


}
