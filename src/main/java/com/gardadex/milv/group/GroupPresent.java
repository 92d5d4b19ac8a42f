/*
 * Presenter for GroupFragment that adds nothing to RxPresenter's shared behaviour.
 */
package com.gardadex.milv.group;

import com.gardadex.milv.base.RxPresenter;

public class GroupPresent extends RxPresenter<GroupFragment> {
}
