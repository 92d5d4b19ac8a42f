/*
 * Chat list row for a multi-type adapter, whose view type is whatever setType last stored.
 */
package com.gardadex.milv.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatBean implements MultiItemEntity {
    public static final int OTHER = 1;
    public static final int MY = 2;
    public static final int ORDER = 3;

    /**
     * Starts at 0, which is none of OTHER, MY or ORDER.
     */
    private int mType;

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public int getItemType() {
        return mType;
    }
}
