/*
 * Keeps the current TokenBean in memory and persists it as a serialized string under KEY_TOKEN in
 * the "SharedPreferences" preferences file. getTokenBean loads lazily on first use, and
 * putTokenBean writes to storage and replaces the in-memory copy. clearTokenBean blanks the stored
 * string and drops the copy, so the next read reloads from storage. These three methods are
 * synchronized on the instance, so the background token fetch and other callers see one state.
 */
package com.gardadex.milv.httplib;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardadex.milv.httplib.bean.TokenBean;
import com.gardadex.milv.httplib.utils.SerializableUtil;
import com.gardadex.milv.httplib.utils.StringUtils;

import java.io.IOException;

public class TokenHelper {
    private static TokenHelper tokenHelper = null;
    public static final String KEY_TOKEN = "KEY_TOKEN";

    public static TokenHelper getInstance(Context context) {
        if (tokenHelper == null) {
            synchronized (TokenHelper.class) {
                if (tokenHelper == null) {
                    // The singleton keeps whichever Context arrives first.
                    tokenHelper = new TokenHelper(context);
                }
            }
        }
        return tokenHelper;
    }

    private TokenBean tokenBean = null;
    private SharedPreferences sharedPreferences;

    public TokenHelper(Context context) {
        //向SharedPreferences中写入数据
        sharedPreferences = context.getSharedPreferences(
                "SharedPreferences",
                context.MODE_APPEND);
    }

    /**
     * 写入一个新token
     * @param tokenBean
     */
    public synchronized void putTokenBean(TokenBean tokenBean) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String str = "";
        try {
            // If serialization throws, the empty string is stored instead, while the in-memory
            // copy is still updated to the new bean.
            str = SerializableUtil.obj2Str(tokenBean);
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.putString(KEY_TOKEN, str);
        editor.commit();
        this.tokenBean = tokenBean;
    }

    /**
     * 读取当前token
     * @return
     */
    public synchronized TokenBean getTokenBean() {
        if (tokenBean == null) {
            // Starting from a fresh bean means this method does not return null: with nothing
            // stored or an unreadable string, callers get a freshly constructed TokenBean.
            tokenBean = new TokenBean();
            String str = sharedPreferences.getString(KEY_TOKEN, "");
            TokenBean obj = null;
            try {
                obj = (TokenBean) SerializableUtil.str2Obj(str);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (obj != null)
                tokenBean = obj;
        }
        return tokenBean;
    }

    /**
     * 清楚当前缓存的token
     */
    public synchronized void clearTokenBean() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_TOKEN, "");
        editor.commit();
        // Nulling the field makes the next getTokenBean call read storage again, which now holds
        // the empty string.
        tokenBean = null;
    }

    public String getHeaders() {
        StringBuilder stringBuilder = new StringBuilder();
        // Only the sk value is returned, passed through StringUtils.null2Length0 and then trimmed.
        stringBuilder.append(StringUtils.null2Length0(getTokenBean().sk));
        return stringBuilder.toString().trim();
    }

}
