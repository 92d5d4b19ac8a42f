/*
 * Three score strings, content, image ids and an order number; img_ids starts as an empty string.
 */
package com.gardadex.milv.bean;

public class FollowCommentBean {

    public String service_score;
    public String travel_experience_score;
    public String travel_plan_score;
    public String content;
    public String img_ids = "";
    public String order_sn;
}
