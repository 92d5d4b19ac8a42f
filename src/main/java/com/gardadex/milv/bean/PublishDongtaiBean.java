/*
 * Three strings (location, content and the image id list), each starting empty rather than null.
 */
package com.gardadex.milv.bean;

public class PublishDongtaiBean {

    public String location = "";
    public String content = "";
    public String img_list_ids = "";
}
