/*
 * Row model with HEAD and CONTENT kinds for a multi-type adapter.
 */
package com.gardadex.milv.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyGroupParentBean implements MultiItemEntity {
    public static final int HEAD = 1;
    public static final int CONTENT = 2;

    /**
     * Defaults to HEAD (1), so getItemType reports HEAD until setType changes it.
     */
    private int mType = 1;


    @Override
    public int getItemType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
