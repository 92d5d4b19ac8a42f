/*
 * Public fields for a comment submission; only img_ids starts as an empty string instead of null.
 */
package com.gardadex.milv.bean;

public class CommitCommentBean {
    public String route_design_rank;
    public String travel_experience_rank;
    public String service_rank;
    public String content;
    public String img_ids = "";
    public String order_sn;
}
