package com.gardadex.milv.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Progress of a group-tour order: the same step row as OrderStateView with the group-tour steps;
 * setState(n) takes the order states 1 to 6 of FollowOrderDetailActivity.
 */
public class FollowOrderStateView extends OrderStateView {

    public FollowOrderStateView(Context context) {
        this(context, null);
    }

    public FollowOrderStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSteps(new String[]{"提交订单", "确认订单", "签署合同", "待出行", "待评价", "已完成"});
    }
}
