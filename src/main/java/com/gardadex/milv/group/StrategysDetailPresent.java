/*
 * Sends the detail screen's network requests and reports each result back to the activity held in
 * mView. Every method builds one call on the Api service from RetrofitManager, applies RxUtil's
 * scheduler transform, and subscribes with a success consumer and an error consumer. The resulting
 * subscription is passed to addSubscrebe from RxPresenter. The paths handle errors differently:
 * the detail, like and read calls show the throwable's message through showError, while reward and
 * the collect calls pass the throwable to FailException.dealThrowable. mView is read both when the
 * call starts and inside the callbacks, so a view must be attached for the whole lifetime of each
 * request.
 */
package com.gardadex.milv.group;

import android.app.Activity;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.AddLikeBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.bean.StrategysDetailBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.StrategysDetailImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class StrategysDetailPresent extends RxPresenter<StrategysDetailActivity> implements StrategysDetailImp.Present {

    @Override
    public void getStrategysDetail(int id) {
        // The numeric id is sent as text, so 42 becomes "42".
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .getStrategysDetail(String.valueOf(id))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<StrategysDetailBean>() {
                    @Override
                    public void accept(StrategysDetailBean strategysDetailBean) throws Exception {
                        // The whole response bean goes to the view, which fills the screen from
                        // it.
                        mView.getDetailSuccess(strategysDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void addLike(int id) {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .addStrategysLike(String.valueOf(id))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<AddLikeBean>() {
                    @Override
                    public void accept(AddLikeBean addLikeBean) throws Exception {
                        // Only like_status is passed on, so the view takes the liked state from
                        // the server's answer rather than flipping it locally.
                        mView.addLikeSuccess(addLikeBean.getData().isLike_status());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is told about the failure first, and then the error message is
                        // shown.
                        mView.addLikeFail();
                        mView.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void addRead(int id) {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .addRead(String.valueOf(id))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    // A successful read call changes nothing on screen; only a failure is
                    // reported, through showError.
                    @Override
                    public void accept(ResponBean responBean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void reward(int id, String reward_money) {
        // Unlike the other calls, the id is passed as an int and the amount as the string it was
        // given.
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .reward(id, reward_money)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean responBean) throws Exception {
                        // Success carries no data back; the view is only told that the reward went
                        // through.
                        mView.rewardSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // mView is cast to Activity because dealThrowable takes an Activity; no
                        // view method is called on this failure path.
                        FailException.dealThrowable((Activity) mView, throwable);
                    }
                }));
    }

    @Override
    public void addCollect(String action, String id, String type, String token) {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .addCollect(action, id, type, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean responBean) throws Exception {
                        // true means the item is now collected; cancelCollet passes false, so
                        // handleCollctSuccess receives the new collected state.
                        mView.handleCollctSuccess(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both collect and cancel failures call the same handleCollctFail,
                        // followed by the shared throwable handling.
                        mView.handleCollctFail();
                        FailException.dealThrowable((Activity) mView, throwable);
                    }
                }));
    }

    @Override
    public void cancelCollet(String id, String token) {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .cancelCollect(id, token)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean responBean) throws Exception {
                        mView.handleCollctSuccess(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.handleCollctFail();
                        FailException.dealThrowable((Activity) mView, throwable);
                    }
                }));
    }
}
