/*
 * Has the same shape as OrderMessageImp, fetching messages and marking one read by String id, but
 * View receives a SystemMessage.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.SystemMessage;

public interface SystemMessageImp {

    interface  Present{

        void getMessage();

        void setReadStatus(String messageId);
    }

    interface View{

        void getMessageSuccess(SystemMessage bean);

        void setReadStatusSuccess();
    }
}
