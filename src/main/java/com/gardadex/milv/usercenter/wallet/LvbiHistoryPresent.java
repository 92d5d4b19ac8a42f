/*
 * Fetches one page of history for LvbiHistoryActivity and reports back to it. Each call reads the
 * activity's nowPage, so the caller sets that field before calling. The subscription is registered
 * through addSubscrebe. On success, non-empty data goes to getHistorySuccess and an empty page
 * beyond the first rolls nowPage back. On failure, nowPage is also rolled back unless it is 1, and
 * the message goes to showError.
 */
package com.gardadex.milv.usercenter.wallet;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.LvbiHistoryBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.LvbiHistoryImp;

import io.reactivex.functions.Consumer;

public class LvbiHistoryPresent extends RxPresenter<LvbiHistoryActivity> implements LvbiHistoryImp.Present {
    @Override
    public void getHistory() {
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .getLvbiHistory(mView.nowPage)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<LvbiHistoryBean>() {
                    @Override
                    public void accept(LvbiHistoryBean bean) throws Exception {
                        // Both indicators are finished because this one method serves both refresh
                        // and load-more.
                        mView.mRefreshlayout.finishLoadmore(true);
                        mView.mRefreshlayout.finishRefresh(true);
                        // An empty page is never passed on, so the list keeps what it already
                        // shows.
                        if (bean.getList().getData().size()!=0){
                            mView.getHistorySuccess(bean);
                        }
                        // an empty page past the first one is not kept
                        if (bean.getList().getData().size()<=0&&mView.nowPage!=1){
                            mView.nowPage--;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.mRefreshlayout.finishLoadmore(false);
                        mView.mRefreshlayout.finishRefresh(false);
                        // Example: load-more raises nowPage from 2 to 3; if page 3 fails it
                        // returns to 2, so the next load-more asks for 3 again. Page 1 is never
                        // lowered to 0.
                        if (mView.nowPage!=1){
                            mView.nowPage--;
                        }
                        mView.showError(throwable.getMessage());
                    }
                }));
    }
}
