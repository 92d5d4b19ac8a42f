// Stand-in for the JPush SDK (cn.jpush.android.api), a push service, not served by any registry:
// the result of setAlias. The stand-in reaches no push server, so it is never called.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
