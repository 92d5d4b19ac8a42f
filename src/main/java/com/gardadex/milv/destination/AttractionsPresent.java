/*
 * Presenter for the attraction list screen. It fetches the destination city list and pages of
 * attractions through the Api service and passes each result or error message back to
 * AttractionsActivity. The page number lives in mView.nowPage and is shared with the view: the
 * presenter overwrites it with the page the server reports, and it moves the number back one step
 * after an empty page or an error. Every request is registered through addSubscrebe.
 */
package com.gardadex.milv.destination;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.AttractionListBean;
import com.gardadex.milv.bean.DestinationBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.AttractionListImp;

import io.reactivex.functions.Consumer;

public class AttractionsPresent extends RxPresenter<AttractionsActivity> implements AttractionListImp.Present {

    @Override
    public void getCity() {
        // RxUtil's scheduler transform is applied before subscribing, and the city list is then
        // handed to getCitySuccess.
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .getDestinationCityList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<DestinationBean>() {
                    @Override
                    public void accept(DestinationBean bean) throws Exception {
                        mView.getCitySuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getAttractions(int continentId, int countryId) {
        Api api = RetrofitManager.getInstance(mView).getApiService(Api.class);
        // A spot picked in search (attractionName) narrows the list to that name within the area.
        addSubscrebe((mView.attractionName == null ? api.getAllAttracationList(mView.nowPage, countryId)
                : api.getAttracationList(mView.nowPage, continentId, countryId, mView.attractionName))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<AttractionListBean>() {
                    @Override
                    public void accept(AttractionListBean bean) throws Exception {
                        // Both loading states are ended because the same request serves
                        // pull-to-refresh and load-more.
                        mView.mRefreshlayout.finishLoadmore();
                        mView.mRefreshlayout.finishRefresh();

                        // The server's current page is stored before the view gets the bean. The
                        // step back below runs only after getAttractions has used the list.
                        mView.nowPage=bean.getList().getCurrent_page();
                        mView.getAttractions(bean);
                        // Example: a request for page 3 that returns page 3 with no items sets
                        // nowPage to 3, then drops it to 2, so the last page with data stays
                        // current. Page 1 is never stepped back.
                        if(bean.getList().getData().size()==0&&mView.nowPage!=1){
                            mView.nowPage--;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        mView.mRefreshlayout.finishLoadmore();
                        mView.mRefreshlayout.finishRefresh();

                        // On failure the page number goes back one step, unless it is already 1,
                        // and the error message is shown.
                        if(mView.nowPage!=1){
                            mView.nowPage--;
                        }
                        mView.showError(throwable.getMessage());
                    }
                }));
    }

}
