/*
 * Unlike the paged beans, list here is a plain list of chat rows with no data level between. Each
 * row holds both user ids of the conversation plus a head image and a user name, all read-only.
 */
package com.gardadex.milv.bean;

import java.util.List;

/**
 * Chat list of the message centre.
 */
public class MessageCenterChatBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int from_user_id;
        private int to_user_id;
        private String headimg;
        private String username;

        public int getFrom_user_id() {
            return from_user_id;
        }

        public int getTo_user_id() {
            return to_user_id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getUsername() {
            return username;
        }
    }
}
