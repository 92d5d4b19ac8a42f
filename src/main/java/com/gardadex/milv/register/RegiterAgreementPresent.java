/*
 * Presenter typed to RegistrationActivity that adds nothing to RxPresenter.
 */
package com.gardadex.milv.register;

import com.gardadex.milv.base.RxPresenter;

public class RegiterAgreementPresent extends RxPresenter<RegistrationActivity>{
}
