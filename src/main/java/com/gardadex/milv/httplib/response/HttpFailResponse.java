/*
 * Turns a failed request's Throwable into a message to show, and tells the view when the login has
 * expired. exceptionInfo first picks the exception one level above the root cause. For HTTP errors
 * it reads the server's error text through getErrorBody and chooses a message by status code. For
 * parse errors it uses a fixed parse message, and everything else falls back to a generic
 * network-error text.
 */
package com.gardadex.milv.httplib.response;

import android.content.Context;
import android.net.ParseException;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.gardadex.milv.base.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * 服务器返回的错误信息
 */
public enum HttpFailResponse {
    /**
     * The single constant serves as the shared instance; all fields are constants, so calls share
     * no changing state.
     */
    INSTANCE;

    HttpFailResponse() {

    }
//用我们自定义的错误码来展示
    private static final int PARSE_ERROR = 1001;//对象转换出错
    private static final int BADREQUEST = 400;//错误请求
    private static final int UNAUTHORIZED = 401;//未授权
    private static final int FORBIDDEN = 403;//禁止访问
    private static final int NOT_FOUND = 404;//未找到目标
    private static final int INTERNAL_SERVER_ERROR = 500;//服务器内部错误
    private final String parseMsg = "parse Error";

    /*错误数据*/
    public String exceptionInfo(Throwable e, Context context, BaseView baseView) {
        //取根源异常的上一层异常（没有cause时就是传入的异常本身）
        Throwable throwable = e;
        // throwable trails one step behind e; e.g. for A caused by B caused by C the loop ends
        // with e=C and throwable=B, and with no cause throwable stays A.
        while (e.getCause() != null) {
            throwable = e;
            e = e.getCause();
        }
        String errorMessage = null;
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // Holds the server's error_msg, else error_code, else the raw text; only 400, 403 and
            // 500 show it.
            String errorBody = getErrorBody(httpException, context);
            switch (httpException.code()) {
                case BADREQUEST://400
                    errorMessage = displayMessage(httpException.code(), errorBody);
                    break;
                case FORBIDDEN://403
                    errorMessage = displayMessage(httpException.code(), errorBody);
                    break;
                // 404 leaves errorMessage null, so the generic network text below is used.
                case NOT_FOUND://404
                    break;
                case INTERNAL_SERVER_ERROR://500
                    errorMessage = displayMessage(httpException.code(), errorBody);
                    break;
                // The view is told to handle the failed token first; the server's body is ignored
                // and a fixed login-again message is shown.
                case UNAUTHORIZED://401
                    if (baseView != null) {
                        baseView.tokenFailed();
                    }
                    errorMessage = displayMessage(UNAUTHORIZED, "身份认证失败，请重新登录");
                    break;
                // Any other HTTP code, e.g. 502, shows the fixed network-error text.
                default:
                    errorMessage = displayMessage(httpException.code(), "网络错误");
                    break;
            }
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            errorMessage = displayMessage(PARSE_ERROR, parseMsg);
        }

        // Also covers exceptions that are neither HTTP nor parse errors, and HTTP cases whose body
        // gave null or empty text.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "网络错误，请检查网络设置";
        }

        return errorMessage;

    }

    /**
     * Returns the JSON error_msg, else error_code, else the raw body text; a JSON body with
     * neither field gives null, and so does any read or parse failure.
     */
    @Nullable
    private String getErrorBody(HttpException httpException, Context context) {
        String errorBody = null;
        JSONObject jsonObject = null;
        try {
            errorBody = httpException.response().errorBody().string();
            // Only text that starts with "{" and ends with "}" is parsed as JSON; e.g. a plain
            // "Bad token" body is returned as it is.
            if (errorBody.startsWith("{") && errorBody.endsWith("}")) {
                jsonObject = new JSONObject(errorBody);
                errorBody = null;
            }
            if (jsonObject == null) {
                return errorBody;
            } else {
                if (jsonObject.has("error_msg")) return jsonObject.getString("error_msg");
                if (jsonObject.has("error_code")) return jsonObject.getString("error_code");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return errorBody;
    }

    /**
     * errorCode is ignored and defaultMsg is returned unchanged, so each message is exactly the
     * text the caller passes in.
     */
    private String displayMessage(int errorCode, String defaultMsg) {
        return defaultMsg;
    }
}
