/*
 * Serializable wrapper around a list created empty, so it is non-null after construction.
 */
package com.gardadex.milv.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowPriceBean implements Serializable{
    public ArrayList<FollowTravelPriceBean> list = new ArrayList<>();
}
