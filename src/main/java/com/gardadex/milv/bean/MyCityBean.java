/*
 * Pairs an integer id with a name string in public fields.
 */
package com.gardadex.milv.bean;

public class MyCityBean {

    public int id;
    public String name;
}
