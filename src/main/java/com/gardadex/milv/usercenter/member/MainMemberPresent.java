/*
 * Empty presenter that ties MainMemberActivity to the RxPresenter base and the
 * MainMemberImp.Present contract.
 */
package com.gardadex.milv.usercenter.member;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.imp.MainMemberImp;

public class MainMemberPresent extends RxPresenter<MainMemberActivity> implements MainMemberImp.Present {

}
