/*
 * Serializable per-date price record: display text and price strings, a Date and id, three float
 * prices, and product and package ids.
 */
package com.gardadex.milv.bean;

import java.io.Serializable;
import java.util.Date;

public class FollowTravelPriceBean implements Serializable {

    public String dateText;
    public String price;
    public String dateId;
    public Date date;
    public float adultePrice;
    public float kidPrice;
    public float singlePrice;
    public String productSn;
    public String packageId;

    /**
     * Only dateText and price are set here; the float prices stay 0 and the other references null
     * until assigned directly.
     */
    public FollowTravelPriceBean(String dateText, String price) {
        this.dateText = dateText;
        this.price = price;
    }
}
