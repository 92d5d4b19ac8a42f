/*
 * Loads and deletes the user's articles through the app's Retrofit API and reports the results to
 * MyArticleFragment. The page number comes from the fragment's nowPage field. After each response
 * this class corrects that field, so a failed or empty later page is requested again on the next
 * load-more.
 */
package com.gardadex.milv.usercenter.article;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.MyArticleBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.MyArticleImp;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

/**
 * 我的文章
 */
public class MyArticlePresent extends RxPresenter<MyArticleFragment> implements MyArticleImp.Present{

    @Override
    public void getArticle(int pageType){
        addSubscrebe(
                RetrofitManager.getInstance(mView.getActivity())
                        .getApiService(Api.class)
                        .getMyArticle(pageType, mView.nowPage)
                        .compose(RxUtil.<MyArticleBean>rxSchedulerHelper())
                        .subscribe(new Consumer<MyArticleBean>() {
                            @Override
                            public void accept(MyArticleBean articleBean) throws Exception {
                                // The view gets the data before nowPage is rolled back, so an
                                // empty later page still inserts a zero-sized range at the right
                                // place.
                                mView.getArticleSuccess(articleBean);
                                // Example: if page 3 comes back with no rows, nowPage drops to 2,
                                // and the next load-more asks for page 3 again.
                                if (articleBean.getList().getData().size() == 0 && mView.nowPage != 1){
                                    mView.nowPage-- ;
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Page 1 is never rolled back, so the counter does not go below 1.
                                if (mView.nowPage != 1){
                                    mView.nowPage-- ;
                                }
                                FailException.dealThrowable(mView.getActivity(), throwable);
                                // showError lets the fragment end its progress display and refresh
                                // indicators.
                                mView.showError(throwable.getMessage());
                            }
                        })
        );
    }



    @Override
    public void deleteArticle(int articleId) {
        addSubscrebe(
                RetrofitManager.getInstance(mView.getActivity())
                .getApiService(Api.class)
                .deleteArticle(articleId)
                .compose(RxUtil.<ResponBean>rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean responBean) throws Exception {
                        // A success response removes the row at the fragment's saved position.
                        // Failures go only to FailException and leave the list unchanged.
                        mView.deleteSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable(mView.getActivity(), throwable);
                    }
                })
        );
    }
}
