/*
 * Holds three public string constants that other classes read by name.
 */
package com.gardadex.milv.config;

/**
 * @describe: 常量
 */
public class Constant {
    public final static String IS_LOGIN = "isLogin";
    public final static String SERVICE_PHONE = "400-000-0000";
    public static final String EXIT = "exit";
}
