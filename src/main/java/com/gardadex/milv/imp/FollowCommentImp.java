/*
 * Comments requested by a String product id return to View as a FollowDetailCommentBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.FollowDetailCommentBean;

public interface FollowCommentImp {

    interface Present {

        void getComment(String productId);

    }

    interface View {

        void getCommentSuccess(FollowDetailCommentBean bean);
    }
}
