/*
 * Plain text and value string pair with no behavior.
 */
package com.gardadex.milv.bean;

public class BankBean {
    public String text;
    public String value;
}
