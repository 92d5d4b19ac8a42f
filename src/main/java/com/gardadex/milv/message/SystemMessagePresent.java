/*
 * Loads system messages and marks them read through the Api service, reporting results to
 * SystemMessageActivity. Each request is scheduled through RxUtil.rxSchedulerHelper and registered
 * with addSubscrebe. getMessage uses the view's nowPage, stops both refresh animations when the
 * call ends, passes a reply to getMessageSuccess, and steps nowPage back after an empty later page
 * or any failure so the next load-more asks for that page again.
 */
package com.gardadex.milv.message;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.bean.SystemMessage;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.SystemMessageImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class SystemMessagePresent extends RxPresenter<SystemMessageActivity> implements SystemMessageImp.Present {
    @Override
    public void getMessage() {
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getSystemMessage(mView.nowPage)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<SystemMessage>() {
                    @Override
                    public void accept(SystemMessage systemMessage) throws Exception {
                        // Both animations are finished because this reply may answer either a
                        // refresh or a load-more.
                        mView.mRefreshlayout.finishLoadmore(true);
                        mView.mRefreshlayout.finishRefresh(true);
                        mView.getMessageSuccess(systemMessage);
                        // Checked after the view has used the reply. For example, page 3 returning
                        // 0 items sets nowPage to 2, so the next load-more asks for page 3 again.
                        if (mView.nowPage!=1&&systemMessage.getList().getData().size()==0){
                            mView.nowPage--;
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.mRefreshlayout.finishLoadmore(false);
                        mView.mRefreshlayout.finishRefresh(false);
                        // A failure always steps the page back by one before the error goes to
                        // FailException and showError.
                        mView.nowPage--;
                        FailException.dealThrowable(mView,throwable);
                        mView.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void setReadStatus(String messageId) {
        // The view sends one such request for each unread item in a reply, so several can run at
        // once.
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .setSystemMessagestatus(messageId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean responBean) throws Exception {
                        // The view does nothing on success, and its list shows the items as
                        // received.
                        mView.setReadStatusSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure is only passed to FailException; nothing is retried here.
                        FailException.dealThrowable(mView,throwable);
                    }
                }));
    }
}
