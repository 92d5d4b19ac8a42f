/*
 * Declares two no-argument callbacks: tokenRefresh for refreshing the token, and tokenExpired.
 */
package com.gardadex.milv.httplib;

public interface TokenManager {
    /**
     * 刷新token逻辑
     */
    void tokenRefresh();

    void tokenExpired();
}
