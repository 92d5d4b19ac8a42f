// Stand-in for the JPush SDK (cn.jpush.android.api), a push service, not served by any registry:
// init and setAlias reach no push server; no message or notification ever arrives and the alias
// callback is never called.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }
}
