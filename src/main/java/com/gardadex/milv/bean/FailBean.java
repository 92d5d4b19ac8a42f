/*
 * Holds a status, an integer http_code, and error code and message strings.
 */
package com.gardadex.milv.bean;

public class FailBean {
    public String status;
    public int http_code;
    public String error_code;
    public String error_msg;
}
