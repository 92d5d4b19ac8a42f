package com.gardadex.milv.bean;

/**
 * Result of a WeChat payment, posted on the RxBus.
 */
public class WeChatPayResultBean {

    private boolean ok;

    public WeChatPayResultBean(boolean ok) {
        this.ok = ok;
    }

    public boolean isOk() {
        return ok;
    }
}
