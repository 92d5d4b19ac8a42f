/*
 * Lists articles by int type and deletes one by int id. View gets a MyArticleBean or a bare delete
 * success.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.MyArticleBean;

public interface MyArticleImp {
    interface Present {
        void getArticle(int type);

        void deleteArticle(int articleId);
    }

    interface View {
        void getArticleSuccess(MyArticleBean bean);

        void deleteSuccess();
    }
}
