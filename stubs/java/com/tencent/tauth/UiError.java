// Stand-in for the QQ Connect SDK (com.tencent.tauth), a sign-in service, not served by any
// registry: an error passed to IUiListener.onError. The stand-in's login never fails, so none is
// made.
package com.tencent.tauth;

public class UiError {
}
