/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.gardadex.milv.bean;

public class FollowContinentBean {
}
