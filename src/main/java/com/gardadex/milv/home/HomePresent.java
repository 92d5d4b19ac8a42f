/*
 * Loads the home tab's four server feeds and a single location fix, handing each result back to
 * HomeFragment. Each request goes through RetrofitManager's Api service, runs on the io scheduler,
 * answers on the main thread through RxUtil, and is registered with addSubscrebe. Banner, home
 * data and theme failures share onFail, which shows the error and hides the progress; a failed
 * unread count is only logged. The location client is the one piece of mutable state: getLocation
 * replaces it, and the listener and detachView release it through stopLocation.
 */
package com.gardadex.milv.home;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.BannerBean;
import com.gardadex.milv.bean.HomeBean;
import com.gardadex.milv.bean.MessageNumBean;
import com.gardadex.milv.bean.ThemeTourismBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.HomeImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

/**
 * Presenter for the home tab: banner, home data, unread count, hot themes and a one-shot location.
 */
public class HomePresent extends RxPresenter<HomeFragment> implements HomeImp.Present {

    /**
     * Null whenever no fix is pending; stopLocation sets it back to null after each answer, before
     * a new request and on detach.
     */
    private AMapLocationClient mLocationClient;

    @Override
    public void getHomeBanner() {
        // The compose step moves the call off the main thread and brings the result back to it, so
        // the success callback can touch views directly.
        addSubscrebe(RetrofitManager.getInstance(mView.getContext())
                .getApiService(Api.class)
                .getBanner()
                .compose(RxUtil.<BannerBean>rxSchedulerHelper())
                .subscribe(new Consumer<BannerBean>() {
                    @Override
                    public void accept(BannerBean bannerBean) throws Exception {
                        mView.getBannerSuccess(bannerBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onFail(throwable);
                    }
                }));
    }

    @Override
    public void getHomeData() {
        addSubscrebe(RetrofitManager.getInstance(mView.getContext())
                .getApiService(Api.class)
                .getHomeData()
                .compose(RxUtil.<HomeBean>rxSchedulerHelper())
                .subscribe(new Consumer<HomeBean>() {
                    @Override
                    public void accept(HomeBean homeBean) throws Exception {
                        mView.getHomeDataSuccess(homeBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onFail(throwable);
                    }
                }));
    }

    @Override
    public void getMessageNum() {
        addSubscrebe(RetrofitManager.getInstance(mView.getContext())
                .getApiService(Api.class)
                .getMessageNum()
                .compose(RxUtil.<MessageNumBean>rxSchedulerHelper())
                .subscribe(new Consumer<MessageNumBean>() {
                    @Override
                    public void accept(MessageNumBean messageNumBean) throws Exception {
                        mView.getMessageNumSuccess(messageNumBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A signed-out user has no unread count: the badge stays as it is, without a
                        // message on every resume.
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void getThemeTourism() {
        addSubscrebe(RetrofitManager.getInstance(mView.getContext())
                .getApiService(Api.class)
                .getThemeTourism()
                .compose(RxUtil.<ThemeTourismBean>rxSchedulerHelper())
                .subscribe(new Consumer<ThemeTourismBean>() {
                    @Override
                    public void accept(ThemeTourismBean themeTourismBean) throws Exception {
                        mView.getThemeTourismSuccess(themeTourismBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onFail(throwable);
                    }
                }));
    }

    /**
     * One fix through AMap; the city name goes to getLocationSuccess, anything else to
     * getLocationFail. The client is released after the answer.
     */
    @Override
    public void getLocation() {
        // A second call before the first answers releases the earlier client, so at most one
        // request is live and only one answer reaches the fragment.
        stopLocation();
        // The application context keeps the client from holding on to the fragment's activity.
        mLocationClient = new AMapLocationClient(mView.getContext().getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One fix, then the client stops on its own; no stream of updates follows.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Released before the result is handled, so the client is freed even when the view
                // has gone.
                stopLocation();
                // The answer arrives asynchronously, and the view may have been detached while
                // waiting.
                if (mView == null) {
                    return;
                }
                // Success needs all three: a location object, error code 0 and a city; for
                // example, a fix with code 0 but no city goes to getLocationFail.
                if (location != null && location.getErrorCode() == 0 && location.getCity() != null) {
                    mView.getLocationSuccess(location.getCity());
                } else {
                    mView.getLocationFail();
                }
            }
        });
        mLocationClient.startLocation();
    }

    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            // onDestroy frees the client, and the field is cleared so a repeated call does
            // nothing.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * FailException shows the message; the progress started by HomeFragment.initView is hidden.
     */
    private void onFail(Throwable throwable) {
        FailException.dealThrowable(mView.getActivity(), throwable);
        mView.hideProgress();
    }

    @Override
    public void detachView() {
        // The pending location request is released before the presenter lets go of the view.
        stopLocation();
        super.detachView();
    }
}
