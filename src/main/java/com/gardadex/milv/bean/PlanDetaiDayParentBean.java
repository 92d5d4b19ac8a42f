/*
 * Row model with HEAD and CONTENT kinds; its type is set through setAdapterType and starts at 0,
 * matching neither constant.
 */
package com.gardadex.milv.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlanDetaiDayParentBean implements MultiItemEntity {
    public static final int HEAD = 1;
    public static final int CONTENT = 2;

    private int mType;


    @Override
    public int getItemType() {
        return mType;
    }

    public void setAdapterType(int type) {
        this.mType = type;
    }
}
