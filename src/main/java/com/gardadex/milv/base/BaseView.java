package com.gardadex.milv.base;

/**
 * What every screen offers its presenter: messages, and the signal that the token was refused.
 */
public interface BaseView {
    void showError(String msg);

    void showSuccess(String msg);

    void tokenFailed();
}
