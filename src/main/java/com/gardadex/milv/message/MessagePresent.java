/*
 * Loads one page of the chat list for MessageActivity, using the view's nowPage as the page
 * number. Both outcomes first close the refresh and load-more indicators, passing a success or
 * failure flag, and then hand off to the view.
 */
package com.gardadex.milv.message;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.MessageCenterChatBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.MessageCenterImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class MessagePresent extends RxPresenter<MessageActivity> implements MessageCenterImp.Present {
    @Override
    public void getChatList() {
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getMessageCenterChatList(mView.nowPage)
                .compose(RxUtil.<MessageCenterChatBean>rxSchedulerHelper())
                .subscribe(new Consumer<MessageCenterChatBean>() {
                    @Override
                    public void accept(MessageCenterChatBean messageCenterChatBean) throws Exception {
                        // Both finish calls are made because either a refresh or a load-more may
                        // have started this request.
                        mView.mRefreshlayout.finishLoadmore(true);
                        mView.mRefreshlayout.finishRefresh(true);
                        mView.getChatListSuccess(messageCenterChatBean);
                        // This runs after getChatListSuccess. An empty page beyond the first
                        // undoes the increment, so the next load-more asks for the same page
                        // again; for example, page 3 coming back empty leaves nowPage at 2.
                        if (mView.nowPage != 1 && messageCenterChatBean.getList().size() == 0)
                            mView.nowPage--;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.mRefreshlayout.finishLoadmore(false);
                        mView.mRefreshlayout.finishRefresh(false);
                        // On error, nowPage steps back by one, so a failed load-more asks for the
                        // same page on the next attempt.
                        mView.nowPage--;
                        mView.showError(throwable.getMessage());
                        FailException.dealThrowable(mView, throwable);
                    }
                }));
    }
}
