/*
 * Presenter for the post detail screen. Each method builds a call on Api through RetrofitManager,
 * applies RxUtil.rxSchedulerHelper, and subscribes with success and error consumers that call back
 * into mView. Every subscription is registered through addSubscrebe. The presenter reaches
 * directly into the activity's nowPage and mRefreshlayout, so paging state is shared between the
 * two classes.
 */
package com.gardadex.milv.group;

import android.text.TextUtils;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.AddLikeBean;
import com.gardadex.milv.bean.DongtaiDetailBean;
import com.gardadex.milv.bean.DongtaiDetailCommentBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.DongtaiDetailImp;
import com.gardadex.milv.util.FailException;
import com.gardadex.milv.util.ToastHelper;

import io.reactivex.functions.Consumer;

public class DongtaiDetailPresent extends RxPresenter<DongtaiDetailActivity> implements DongtaiDetailImp.Present {
    @Override
    public void getDongtaiDetail(int id) {
        // On failure, FailException.dealThrowable runs first, then showError hides the activity's
        // progress indicator.
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .getDongtaiDetail(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<DongtaiDetailBean>() {
                    @Override
                    public void accept(DongtaiDetailBean dongtaiDetailCommentBean) throws Exception {
                        mView.getDongtaiDetailSuccess(dongtaiDetailCommentBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable(mView,throwable);
                        mView.showError(throwable.getMessage());
                    }
                }));

    }


    @Override
    public void addLike(int id) {
        // The id is sent as a string. The response's like_status is true when the post is now
        // liked and false when the like was removed, and addLikeSuccess uses it to move the count
        // by one in that direction.
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .addDongtaiLike(String.valueOf(id))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<AddLikeBean>() {
                    @Override
                    public void accept(AddLikeBean likeBean) throws Exception {
                        mView.addLikeSuccess(likeBean.getData().isLike_status());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is told of the failure before the throwable is passed to the
                        // shared error handling.
                        mView.addLikeFail();
                        FailException.dealThrowable(mView,throwable);
                    }
                }));
    }

    @Override
    public void getComment(int id) {

        // The page comes from mView.nowPage at call time, so the activity must update it before
        // calling.
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .getDongtaiCommentList(id, mView.nowPage)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<DongtaiDetailCommentBean>() {
                    @Override
                    public void accept(DongtaiDetailCommentBean dongtaiDetailCommentBean) throws Exception {
                        // The load-more indicator is ended as successful before the rows are
                        // appended.
                        mView.mRefreshlayout.finishLoadmore(true);
                        mView.getCommentSuccess(dongtaiDetailCommentBean);
                        // An empty page after the first undoes the increment from onLoadmore. For
                        // example, if page 3 returns no rows, nowPage drops back to 2 and the next
                        // load-more asks for page 3 again.
                        if (dongtaiDetailCommentBean.getList().getData().size() <= 0 && mView.nowPage!=1) {
                            mView.nowPage--;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Marks the load-more as failed; showError then hides the progress
                        // indicator.
                        mView.mRefreshlayout.finishLoadmore(false);

                        mView.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void addComment(int id,String msg) {

        // The check runs on trimmed text, so whitespace-only comments are refused with a toast and
        // no request. The trimmed text is what gets sent.
        if(TextUtils.isEmpty(msg.trim())){
            ToastHelper.showToast(mView,"评论内容不能为空");
            return;
        }
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class)
                .addDongtaiComment(id,msg.trim())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean responBean) throws Exception {
                        mView.addCommentSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures go only to FailException.dealThrowable; the view gets no
                        // callback on this path.
                        FailException.dealThrowable(mView,throwable);
                    }
                }));
    }
}
