/*
 * Loads plan lists and destination cities for the fragment. Each method sends one Retrofit request
 * through the RetrofitManager singleton, passes it through RxUtil's scheduler helper and registers
 * it with addSubscrebe. getPlanList shares paging state with the fragment: it reads mView.nowPage
 * for the request and steps it back on an empty page or an error. getPlanList reports errors
 * through showError, while the other three methods pass them to FailException.dealThrowable with
 * the hosting activity.
 */
package com.gardadex.milv.home.allPlan;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.AllCustomPlanBean;
import com.gardadex.milv.bean.CustomPlanWithCountryBean;
import com.gardadex.milv.bean.CustomerPlanBean;
import com.gardadex.milv.bean.DestinationBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.AllPlanFragmentImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class AllPlanFragmentPresent extends RxPresenter<AllCustomPlanFragment> implements AllPlanFragmentImp.Present {

    @Override
    public void getPlanList(String limit, String destination) {

        // The page number comes from the fragment's nowPage field and is not a parameter, so the
        // decrements in both callbacks change which page the next call asks for.
        addSubscrebe(RetrofitManager.getInstance(mView.getContext()).getApiService(Api.class)
                .getAllCustomPlan(mView.nowPage, limit, destination)
                .compose(RxUtil.<CustomerPlanBean>rxSchedulerHelper())
                .subscribe(new Consumer<CustomerPlanBean>() {
                    @Override
                    public void accept(CustomerPlanBean entity) throws Exception {
                        // Both the load-more and the refresh indicators are stopped whichever
                        // gesture started the request, so neither spinner is left running.
                        mView.mRefreshlayout.finishLoadmore();
                        mView.mRefreshlayout.finishRefresh();
                        // The fragment receives the bean even when its list is empty, and the page
                        // rollback below runs after that call.
                        mView.getPlanListSuccess(entity);
                        // An empty data list means the page asked for past the end; for example,
                        // if nowPage 3 returns nothing, nowPage drops to 2, and the next increment
                        // asks for 3 again.
                        if (entity.getList().getData().size() == 0) {
                            // Page 1 is never decremented, so a first page that is empty or fails
                            // does not push nowPage down to 0.
                            if (mView.nowPage != 1) {
                                mView.nowPage--;
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.mRefreshlayout.finishLoadmore();
                        mView.mRefreshlayout.finishRefresh();
                        // A failed request rolls back the page the same way, so a retry asks for
                        // the page that failed again and does not skip it.
                        if (mView.nowPage != 1) {
                            mView.nowPage--;
                        }
                        mView.showError(throwable.getMessage());

                    }
                }));

    }

    @Override
    public void getCity() {
        addSubscrebe(RetrofitManager.getInstance(mView.getContext()).getApiService(Api.class)
                .getDestinationCityList()
                .compose(RxUtil.<DestinationBean>rxSchedulerHelper())
                .subscribe(new Consumer<DestinationBean>() {
                    @Override
                    public void accept(DestinationBean destinationBean) throws Exception {
                        mView.getCitySuccess(destinationBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors here do not go through showError; they are handed to
                        // FailException together with the fragment's activity.
                        FailException.dealThrowable(mView.getActivity(),throwable);
                    }
                }));

    }

    @Override
    public void getCustomPlan(int page) {
        // The page is sent as a string built by concatenation, so page 2 becomes "2".
        addSubscrebe(RetrofitManager.getInstance(mView.getContext()).getApiService(Api.class)
                .getCustomPlanWithCountryId("" + page)
                .compose(RxUtil.<CustomPlanWithCountryBean>rxSchedulerHelper())
                .subscribe(new Consumer<CustomPlanWithCountryBean>() {
                    @Override
                    public void accept(CustomPlanWithCountryBean customPlanWithCountryBean) throws Exception {
                        mView.getCustomPlanSuccess(customPlanWithCountryBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable(mView.getActivity(),throwable);
                    }
                }));

    }

    @Override
    public void getAllCustomPlan(int page) {

        addSubscrebe(RetrofitManager.getInstance(mView.getContext()).getApiService(Api.class)
                .getAllCustomPlanBean(page + "")
                .compose(RxUtil.<AllCustomPlanBean>rxSchedulerHelper())
                .subscribe(new Consumer<AllCustomPlanBean>() {
                    @Override
                    public void accept(AllCustomPlanBean allCustomPlanBean) throws Exception {
                        mView.getAllCustomPlanSuccess(allCustomPlanBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable(mView.getActivity(),throwable);

                    }
                }));
    }
}
