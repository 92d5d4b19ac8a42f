package com.gardadex.milv.home;

/**
 * Posted on RxBus by HomeFragment with the total of unread order and system messages, so the user
 * tab can show the same badge.
 */
public class MessageEvent {
    private int num;

    public MessageEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
