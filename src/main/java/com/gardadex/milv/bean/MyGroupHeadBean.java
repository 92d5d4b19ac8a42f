package com.gardadex.milv.bean;

/**
 * Header row (type HEAD) of the member's group page, filled from the user's profile.
 */
public class MyGroupHeadBean extends MyGroupParentBean {

    private String headImg;
    private String name;
    private String sign;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
