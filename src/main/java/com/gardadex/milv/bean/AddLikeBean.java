/*
 * Result of a like call; isLike_status reads false when the flag is absent, because a boolean
 * field defaults to false.
 */
package com.gardadex.milv.bean;

public class AddLikeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The like state after the call.
         */
        private boolean like_status;

        public boolean isLike_status() {
            return like_status;
        }
    }
}
