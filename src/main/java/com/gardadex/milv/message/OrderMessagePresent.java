/*
 * Loads order messages and marks them read through the Api service, then reports the results to
 * OrderMessageActivity. Each request is scheduled through RxUtil.rxSchedulerHelper and registered
 * with addSubscrebe. getMessage sends the view's current nowPage. After a reply it stops the
 * refresh and load-more animations and hands the data to the view. When a later page is empty or
 * the call fails, it steps nowPage back so the next load-more asks for the same page again.
 */
package com.gardadex.milv.message;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.OrderMessage;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.OrderMessageImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class OrderMessagePresent extends RxPresenter<OrderMessageActivity> implements OrderMessageImp.Present {
    /**
     * The request page is read from mView.nowPage at the time of the call, so the view must set it
     * first.
     */
    @Override
    public void getMessage() {
        //查询订单消息
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getOrderMessage(mView.nowPage)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<OrderMessage>() {
                    @Override
                    public void accept(OrderMessage orderMessage) throws Exception {
                        // Both finish calls run because the reply cannot tell whether a refresh or
                        // a load-more started the request.
                        mView.mRefreshlayout.finishLoadmore(true);
                        mView.mRefreshlayout.finishRefresh(true);
                        mView.getMessageSuccess(orderMessage);
                        // This runs after getMessageSuccess, so the view still sees the page that
                        // was requested. For example, page 4 returning 0 items moves nowPage to 3,
                        // and the next load-more asks for page 4 again.
                        if (mView.nowPage!=1&&orderMessage.getList().getData().size()==0){
                            mView.nowPage--;
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.mRefreshlayout.finishLoadmore(false);
                        mView.mRefreshlayout.finishRefresh(false);
                        // Any failure undoes one page step, then FailException handles the error
                        // and showError hides the progress indicator.
                        mView.nowPage--;
                        FailException.dealThrowable(mView,throwable);
                        mView.showError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void setReadStatus(String orderMessageId) {
        //将订单消息变成已读
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .setOrderMessagestatus(orderMessageId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean responBean) throws Exception {
                        // The view already set its local read flag before this request, so success
                        // only notifies it.
                        mView.setReadStatusSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure is only passed to FailException; the row stays marked read on
                        // screen.
                        FailException.dealThrowable(mView,throwable);
                    }
                }));
    }
}
