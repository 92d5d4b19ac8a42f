package com.gardadex.milv.httplib.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds the parameter string that requests are signed with.
 */
public class ASCIISortUtil {

    /**
     * Sorts the parameters by name in ASCII order and joins them as {@code k1=v1&k2=v2}. A null
     * value is written as an empty one.
     *
     * @param urlEncode whether the values are URL-encoded (UTF-8)
     */
    public static String formatQueryParaMap(Map<String, Object> paraMap, boolean urlEncode) {
        List<String> keys = new ArrayList<>(paraMap.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            Object value = paraMap.get(key);
            String text = value == null ? "" : String.valueOf(value);
            if (urlEncode) {
                try {
                    text = URLEncoder.encode(text, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(text);
        }
        return sb.toString();
    }
}
