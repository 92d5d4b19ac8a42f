/*
 * Lists comments for an int gonglue id and adds one, with content passed first. View gets a
 * StrategysDetailCommentBean or add success.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.StrategysDetailCommentBean;

public interface StrategysCommentImp {
    interface Present {

        void getCommentList(int gonglueId);

        void addComment(String content,int gonglueId);

    }

    interface View {

        void getCommentListSuccess(StrategysDetailCommentBean bean);

        void addCommentSuccess();

    }
}
