package com.gardadex.milv.httplib.bean;

import java.io.Serializable;

/**
 * Body of api/init: the token sent as Authorization and the key (sk) that signs each request.
 * Serializable because TokenHelper stores it as a serialized string.
 */
public class TokenBean implements Serializable {

    private String token;
    /**
     * Public: TokenHelper reads it directly.
     */
    public String sk;

    public String getToken() {
        return token;
    }

    public String getSk() {
        return sk;
    }
}
