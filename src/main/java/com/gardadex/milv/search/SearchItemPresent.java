/*
 * Runs one page of a per-kind search for SearchItemActivity and hands the rows back to it. search
 * picks the API call from the numeric type, reads the keyword from the view at call time, runs the
 * call on an IO thread and delivers the answer on the main thread. toRows then parses the JSON
 * into the bean for that same type and flattens its data list into AllSearchBean rows. Because one
 * final searchType chooses both the call and the parser, every answer is read with the bean
 * matching its request. Failures go first to the view's showError and then to FailException.
 */
package com.gardadex.milv.search;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.AllSearchBean;
import com.gardadex.milv.bean.SearchCustomBean;
import com.gardadex.milv.bean.SearchDestinationBean;
import com.gardadex.milv.bean.SearchFollowTravelBean;
import com.gardadex.milv.bean.SearchPlanBean;
import com.gardadex.milv.bean.SearchScienBean;
import com.gardadex.milv.bean.SearchTravelBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.imp.SearchItemImp;
import com.gardadex.milv.util.FailException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches one kind by the keyword the screen holds, a page at a time. The type is the
 * "search_type" code as text: 0 group tours, 1 destinations, 2 scenic spots, 3 plans, 4 designers,
 * 5 articles. Each answer is read into that kind's bean, whose rows carry their own view type.
 */
public class SearchItemPresent extends RxPresenter<SearchItemActivity> implements SearchItemImp.Present {
    /**
     * Sent as the page size with every call.
     */
    private static final int PER_PAGE = 10;

    /**
     * One Gson instance is reused for every answer.
     */
    private final Gson mGson = new Gson();

    @Override
    public void search(final String type, int pageNo) {
        Api api = RetrofitManager.getInstance(mView).getApiService(Api.class);
        // The keyword is read when the request is made, so refresh and load-more reuse the last
        // keyword the screen sent; null searches without a name.
        String name = mView.getKeyword();
        // parseInt throws NumberFormatException on non-numeric text; the activity passes
        // String.valueOf of an int.
        final int searchType = Integer.parseInt(type);
        Observable<JsonObject> call;
        switch (searchType) {
            case SearchItemActivity.TYPE_FOLLOW:
                call = api.searchFollow(pageNo, PER_PAGE, name);
                break;
            case SearchItemActivity.TYPE_DESTINATION:
                call = api.searchDestination(pageNo, PER_PAGE, name);
                break;
            case SearchItemActivity.TYPE_SCIEN:
                call = api.searchScien(pageNo, PER_PAGE, name);
                break;
            case SearchItemActivity.TYPE_PLAN:
                call = api.searchPlan(pageNo, PER_PAGE, name);
                break;
            case SearchItemActivity.TYPE_CUSTOM:
                call = api.searchCustom(pageNo, PER_PAGE, name);
                break;
            // The default branch covers articles (5) and any other code.
            default:
                call = api.searchTravel(pageNo, PER_PAGE, name);
                break;
        }
        // The search calls answer Observables, which RxUtil (Flowable only) does not cover.
        addSubscrebe(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // Parsing runs on the main thread, because it happens after observeOn.
                        mView.searchSuccess(toRows(searchType, jsonObject));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is told first so it can end its indicators and step its page
                        // back; FailException then receives the same throwable.
                        mView.showError(throwable.getMessage());
                        FailException.dealThrowable(mView, throwable);
                    }
                }));
    }

    /**
     * A response without list or without data yields an empty list, which the activity treats on
     * later pages as having passed the last page.
     */
    private ArrayList<AllSearchBean> toRows(int searchType, JsonObject json) {
        ArrayList<AllSearchBean> rows = new ArrayList<>();
        switch (searchType) {
            case SearchItemActivity.TYPE_FOLLOW: {
                SearchFollowTravelBean bean = mGson.fromJson(json, SearchFollowTravelBean.class);
                if (bean.getList() != null) addAll(rows, bean.getList().getData());
                break;
            }
            case SearchItemActivity.TYPE_DESTINATION: {
                SearchDestinationBean bean = mGson.fromJson(json, SearchDestinationBean.class);
                if (bean.getList() != null) addAll(rows, bean.getList().getData());
                break;
            }
            case SearchItemActivity.TYPE_SCIEN: {
                SearchScienBean bean = mGson.fromJson(json, SearchScienBean.class);
                if (bean.getList() != null) addAll(rows, bean.getList().getData());
                break;
            }
            case SearchItemActivity.TYPE_PLAN: {
                SearchPlanBean bean = mGson.fromJson(json, SearchPlanBean.class);
                if (bean.getList() != null) addAll(rows, bean.getList().getData());
                break;
            }
            case SearchItemActivity.TYPE_CUSTOM: {
                SearchCustomBean bean = mGson.fromJson(json, SearchCustomBean.class);
                if (bean.getList() != null) addAll(rows, bean.getList().getData());
                break;
            }
            default: {
                SearchTravelBean bean = mGson.fromJson(json, SearchTravelBean.class);
                if (bean.getList() != null) addAll(rows, bean.getList().getData());
                break;
            }
        }
        return rows;
    }

    /**
     * Null data is skipped, so rows stays empty instead of throwing.
     */
    private static void addAll(ArrayList<AllSearchBean> rows, List<? extends AllSearchBean> data) {
        if (data != null) {
            rows.addAll(data);
        }
    }
}
