/*
 * Loads and posts comments for one article on behalf of StrategysCommentActivity, reading and
 * writing that activity's nowPage and mRefreshlayout fields directly. getCommentList requests the
 * page held in nowPage. On both success and failure it ends the refresh and load-more animations
 * before passing the result to the view. addComment checks the text locally, then posts it and
 * reports back through addCommentSuccess. Each request is registered through addSubscrebe from
 * RxPresenter.
 */
package com.gardadex.milv.group;

import android.text.TextUtils;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.bean.StrategysDetailCommentBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.StrategysCommentImp;
import com.gardadex.milv.util.FailException;
import com.gardadex.milv.util.ToastHelper;

import io.reactivex.functions.Consumer;

/**
 * <pre>
 *     desc  : 攻略评论逻辑层
 * </pre>
 */
public class StrategysCommentPresent extends RxPresenter<StrategysCommentActivity> implements StrategysCommentImp.Present {

    @Override
    public void getCommentList(int id) {
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).getStrategysDetailComment
                (id, mView.nowPage)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<StrategysDetailCommentBean>() {
                    @Override
                    public void accept(StrategysDetailCommentBean strategysDetailCommentBean) throws Exception {

                        mView.mRefreshlayout.finishRefresh(true);
                        mView.mRefreshlayout.finishLoadmore(true);

                        mView.getCommentListSuccess(strategysDetailCommentBean);
                        // An empty page other than the first rolls nowPage back, so the next
                        // load-more asks for the same page again; e.g. nowPage 3 returning no
                        // items becomes 2. This runs after getCommentListSuccess, which still sees
                        // the page that was requested.
                        if (strategysDetailCommentBean.getList().getData().size() <= 0 && mView.nowPage != 1) {
                            mView.nowPage -= 1;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.mRefreshlayout.finishRefresh(false);
                        mView.mRefreshlayout.finishLoadmore(false);
                        // A failed request undoes the page step the same way, but page 1 is left
                        // unchanged so nowPage does not drop to 0.
                        if (mView.nowPage != 1) {
                            mView.nowPage -= 1;
                        }
                        mView.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void addComment(String content, int id) {
        // Text made only of whitespace counts as empty, so "   " is rejected with a toast and no
        // request is sent.
        if (TextUtils.isEmpty(content.trim())) {
            ToastHelper.showToast(mView, "评论内容不能为空");
            return;
        }
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).addStrategysDetailComment
                (id, content)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean responBean) throws Exception {
                        mView.addCommentSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Posting errors go to FailException.dealThrowable rather than to the
                        // view's showError, which the list request uses.
                        FailException.dealThrowable(mView, throwable);
                    }
                }));
    }
}
