/*
 * Presenter for the plan detail screen: it loads one plan and adds or removes it as a collected
 * item, and reports each result to the attached CustomPlanDetailActivity. Every request is built
 * the same way. It gets the Api service from RetrofitManager, applies RxUtil.rxSchedulerHelper(),
 * subscribes with a success consumer and a failure consumer, and registers the subscription
 * through addSubscrebe from RxPresenter. Success consumers call a view method with the result.
 * Failure consumers pass the Throwable to FailException.dealThrowable and also notify the view.
 */
package com.gardadex.milv.custom;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.PlanDetailBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.CustomPlanDetailImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class CustomPlanDetailPresent extends RxPresenter<CustomPlanDetailActivity> implements CustomPlanDetailImp.Present {

    @Override
    public void getPlanDetail(String id, int type) {
        // Only a type of exactly 1 uses the getPlanDetail endpoint; any other value uses
        // getOrderPlanDetail. Both deliver a PlanDetailBean to the same view method.
        // CustomPlanListActivity, for example, opens the detail screen with plan_type 1.
        if (type == 1) {
            //HTTP Request
            addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).getPlanDetail(id).compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<PlanDetailBean>() {
                        @Override
                        public void accept(PlanDetailBean planDetailBean) throws Exception {
                            mView.getDetailSuccess(planDetailBean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Generic failure handling runs first, and then the view shows the
                            // throwable's message.
                            FailException.dealThrowable(mView, throwable);
                            mView.showError(throwable.getMessage());
                        }
                    }));
        }else {
            addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).getOrderPlanDetail(id)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<PlanDetailBean>() {
                        @Override
                        public void accept(PlanDetailBean planDetailBean) throws Exception {
                            mView.getDetailSuccess(planDetailBean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            FailException.dealThrowable(mView, throwable);
                            mView.showError(throwable.getMessage());
                        }
                    }));
        }

    }

    /**
     * The four arguments go to the endpoint unchanged. The response body is ignored, and any
     * success reports true so the view can mark the plan as collected.
     */
    @Override
    public void addCollect(String type, String id, String title, String image) {
        //HTTP Request
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).addCollect(type, id, title, image).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean responModel) throws Exception {
                        mView.handleCollctSuccess(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is told of the failure before generic handling runs, so it can
                        // undo any state it changed optimistically.
                        mView.handleCollctFail();
                        FailException.dealThrowable(mView, throwable);
                    }
                }));
    }

    /**
     * Unlike addCollect, the category here is always the fixed value "custom_design". On success
     * the view is told false, meaning the plan is no longer collected.
     */
    @Override
    public void cancelCollet(String id) {
        //HTTP Request
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).cancelCollect("custom_design", id).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean responModel) throws Exception {
                        mView.handleCollctSuccess(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.handleCollctFail();
                        FailException.dealThrowable(mView, throwable);
                    }
                }));
    }
}
