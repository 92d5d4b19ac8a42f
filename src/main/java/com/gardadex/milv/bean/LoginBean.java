package com.gardadex.milv.bean;

/**
 * Response whose body the app does not read.
 */
public class LoginBean {
}
