package com.gardadex.milv.bean;

import java.util.List;

/**
 * One entry of assets/address.json: province, city and area levels share this shape.
 */
public class CityBean {

    private String text;
    private List<CityBean> children;

    public String getText() {
        return text;
    }

    public List<CityBean> getChildren() {
        return children;
    }
}
