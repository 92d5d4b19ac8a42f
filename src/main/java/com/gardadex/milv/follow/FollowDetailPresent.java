/*
 * Makes the network calls behind the follow-travel detail screen: fetching a product's detail, and
 * adding it to or removing it from the user's collection. Each call goes through the shared
 * Retrofit service and applies the scheduler helper. It then reports back to FollowDetailActivity
 * on success or failure. Adding and removing share one success callback, told apart by a boolean,
 * and one failure callback.
 */
package com.gardadex.milv.follow;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.FollowTravelDetailBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.FollowTravelDetaiImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class FollowDetailPresent extends RxPresenter<FollowDetailActivity> implements
    FollowTravelDetaiImp.Present {

  @Override
  public void getFollowTravelDetail(int productId) {
    // The activity itself is passed as the context for getting the Retrofit manager.
    addSubscrebe(RetrofitManager.getInstance(mView)
        .getApiService(Api.class)
        .getFollowTravelDetail(productId)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new Consumer<FollowTravelDetailBean>() {
          @Override
          public void accept(FollowTravelDetailBean followTravelDetailBean) throws Exception {
            mView.getDetailSuccess(followTravelDetailBean);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // Here the error goes to FailException before showError, the opposite order to the
            // comment presenter.
            FailException.dealThrowable(mView, throwable);
            mView.showError(throwable.getMessage());
          }
        })
    );
  }

  @Override
  public void addCollect(String followID, String id, String coverImg, String title) {
    addSubscrebe(RetrofitManager.getInstance(mView)
        .getApiService(Api.class)
        .addCollect(followID, id, coverImg, title)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new Consumer<ResponBean>() {
          @Override
          public void accept(ResponBean baseBean) throws Exception {
            // true tells the activity that the item is now collected; the response body is not
            // checked.
            mView.handleCollctSuccess(true);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            mView.handleCollctFail();
            FailException.dealThrowable(mView, throwable);
          }
        })
    );
  }

  @Override
  public void cancelCollet(String id) {
    addSubscrebe(RetrofitManager.getInstance(mView)
        .getApiService(Api.class)
        .cancelCollect("group_product", id)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new Consumer<ResponBean>() {
          @Override
          public void accept(ResponBean baseBean) throws Exception {
            // false tells the activity that the item is no longer collected.
            mView.handleCollctSuccess(false);

          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            mView.handleCollctFail();
            FailException.dealThrowable(mView, throwable);
          }
        })
    );
  }
}
