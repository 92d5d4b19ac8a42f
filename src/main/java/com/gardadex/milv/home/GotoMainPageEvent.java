package com.gardadex.milv.home;

/**
 * Holds a single public, mutable page index; nothing else is carried.
 */
public class GotoMainPageEvent {

    public int pageIndex;

    public GotoMainPageEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
