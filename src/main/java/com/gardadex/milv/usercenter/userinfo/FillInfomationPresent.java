/*
 * Presenter for the fill-information screen with no behaviour beyond RxPresenter.
 */
package com.gardadex.milv.usercenter.userinfo;

import com.gardadex.milv.base.RxPresenter;

public class FillInfomationPresent extends RxPresenter<FillInfomationActivity> {
}
