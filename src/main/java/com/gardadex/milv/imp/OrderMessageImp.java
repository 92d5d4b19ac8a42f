/*
 * Fetches order messages and marks one as read by String id. View receives an OrderMessage or
 * read-status success.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.OrderMessage;

public interface OrderMessageImp {

    interface Present {

        void getMessage();

        void setReadStatus(String messageId);

    }

    interface View {

        void getMessageSuccess(OrderMessage bean);

        void setReadStatusSuccess();
    }
}
