/*
 * All four Present requests take an int dongtai id: detail, comments, a like, and a comment that
 * also carries String content. View gets the detail and comment beans, a like flag or a like
 * failure, and comment-added success.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.DongtaiDetailBean;
import com.gardadex.milv.bean.DongtaiDetailCommentBean;

public interface DongtaiDetailImp {
    interface Present {
        void getDongtaiDetail(int dongtaiId);

        void getComment(int dongtaiId);

        void addLike(int dongtaiId);

        void addComment(int dongtaiId, String content);
    }

    interface View {
        void getDongtaiDetailSuccess(DongtaiDetailBean bean);

        void getCommentSuccess(DongtaiDetailCommentBean bean);

        void addLikeSuccess(boolean addOrCancel);

        void addLikeFail();

        void addCommentSuccess();
    }
}
