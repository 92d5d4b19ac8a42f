/*
 * Holds a single public upload_id string and nothing else.
 */
package com.gardadex.milv.bean;

public class CommitCommentBeans {
    public String upload_id;
}
