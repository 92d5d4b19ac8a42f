/*
 * Holds the tag plus two user ids and an order type and number. Nothing here ties fields to a tag,
 * and any field absent from a payload reads 0 or null.
 */
package com.gardadex.milv.bean;

/**
 * Extra payload of a push notification: tag 1 = chat, tag 2 = order.
 */
public class PushMsg {

    private int tag;
    private int to_user_id;
    private int from_user_id;
    private String order_type;
    private String order_sn;

    public int getTag() {
        return tag;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public int getFrom_user_id() {
        return from_user_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
