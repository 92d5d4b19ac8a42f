/*
 * Search-result row model for a multi-type list adapter: getItemType returns whatever setType last
 * stored, expected to be one of the category constants below.
 */
package com.gardadex.milv.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AllSearchBean implements MultiItemEntity {
    public static final int DESTINATION = 1;//目的地
    public static final int SCIEN = 2;//科普
    public static final int PLAN = 3;//方案
    public static final int CUSTOM = 4;//定制
    public static final int TRAVEL = 5;//游记
    public static final int Follow = 6;//跟团游
    /**
     * Starts at 0, which matches none of the constants, until setType is called.
     */
    private int mType;
    SearchBean.ListBean.AreaListBean mAreaListBean;

    @Override
    public int getItemType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
