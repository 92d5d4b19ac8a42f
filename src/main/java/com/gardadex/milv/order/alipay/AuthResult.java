/*
 * Parses an Alipay auth result map once in the constructor; the getters only return what it found,
 * and any missing piece stays null.
 */
package com.gardadex.milv.order.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay auth request. Its "result" is a "key=value&key=value" string from
 * which result_code and auth_code are read; removeBrackets strips the quotes around the values.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves all four fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        // Without a result string, only resultStatus is set.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // For example, result_code="200"&auth_code="A1" with removeBrackets true gives resultCode
        // 200 and authCode A1; other keys are ignored.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // Split at the first '=', so a value that itself holds '=' stays whole; a pair without
            // '=' is skipped.
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    private static String removeBrackets(String value) {
        // At most one quote is removed from each end.
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
