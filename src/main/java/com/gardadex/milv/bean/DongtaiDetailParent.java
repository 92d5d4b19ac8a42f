/*
 * Detail-list row with HEAD and COMMENT kinds; getItemType and getType both return the value
 * setType stored, which starts at 0.
 */
package com.gardadex.milv.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DongtaiDetailParent implements MultiItemEntity {
    public static final int HEAD = 1;
    public static final int COMMENT = 2;

    private int mType;

    @Override
    public int getItemType() {
        return mType;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }


}
