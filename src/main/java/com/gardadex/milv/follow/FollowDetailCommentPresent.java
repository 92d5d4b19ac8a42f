/*
 * Loads one page of product comments for FollowDetailCommentFragment, reading the page number
 * directly from the view's nowPage field. On success or failure it first ends any load-more or
 * refresh animation, then hands the data or the error to the fragment. An empty or failed page
 * above 1 is rolled back, so nowPage points at the last page that returned data and the next
 * load-more asks for the same page again.
 */
package com.gardadex.milv.follow;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.FollowDetailCommentBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.FollowCommentImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class FollowDetailCommentPresent extends RxPresenter<FollowDetailCommentFragment> implements
    FollowCommentImp.Present {

  @Override
  public void getComment(String productId) {
    addSubscrebe(RetrofitManager.getInstance(mView.getContext()).getApiService(Api.class)
        .getFollowDetailComment(mView.nowPage, productId)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new Consumer<FollowDetailCommentBean>() {
          @Override
          public void accept(FollowDetailCommentBean followDetailCommentBean) throws Exception {
            if (mView != null && mView.mRefreshlayout != null) {
              mView.mRefreshlayout.finishLoadmore();
              mView.mRefreshlayout.finishRefresh();
            }
            mView.getCommentSuccess(followDetailCommentBean);
            // The rollback runs after getCommentSuccess has appended the empty page. For example,
            // if nowPage is 4 and no rows come back, nowPage returns to 3.
            if (followDetailCommentBean.getList().getData().size() == 0 && mView.nowPage != 1) {
              mView.nowPage--;
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            if (mView != null && mView.mRefreshlayout != null) {
              mView.mRefreshlayout.finishLoadmore();
              mView.mRefreshlayout.finishRefresh();
            }

            // Page 1 is never rolled back, so nowPage stays at least 1.
            if (mView.nowPage != 1) {
              mView.nowPage--;
            }
            mView.showError(throwable.getMessage());
            FailException.dealThrowable(mView.getActivity(), throwable);

          }
        })
    );
  }
}
