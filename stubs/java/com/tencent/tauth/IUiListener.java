// Stand-in for the QQ Connect SDK (com.tencent.tauth), a sign-in service, not served by any
// registry: receives the outcome of Tencent.login.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
