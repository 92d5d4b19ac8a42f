/*
 * Declares a chat list request with no arguments; View receives a MessageCenterChatBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.MessageCenterChatBean;

public interface MessageCenterImp {

    interface Present{

        void getChatList();
    }

    interface View{
        void getChatListSuccess(MessageCenterChatBean bean);
    }
}
