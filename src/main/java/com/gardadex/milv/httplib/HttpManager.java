/*
 * Declares an empty interface with no methods to implement.
 */
package com.gardadex.milv.httplib;

public interface HttpManager {
}
