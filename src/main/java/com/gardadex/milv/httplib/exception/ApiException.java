/*
 * Checked exception holding a server error's code, message, status flag and returned lists
 * alongside its text.
 */
package com.gardadex.milv.httplib.exception;

import java.util.List;

/**
 * 自定义异常类，携带服务器返回的错误信息
 */
public class ApiException extends Exception {
    public String error_code;
    public String error_msg;
    public boolean status;
    public List<?> data;
    public List<?> list;

    public ApiException(String msg) {
        super(msg);
    }
}
