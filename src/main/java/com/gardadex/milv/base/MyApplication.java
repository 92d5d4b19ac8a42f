package com.gardadex.milv.base;

import android.app.Application;

import com.gardadex.milv.R;
import com.gardadex.milv.config.Constant;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.RetrofitUtils;
import com.gardadex.milv.util.AppSharePreferenceMgr;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.jpush.android.api.JPushInterface;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The app: sets up the API client against the host in res/values/config.xml, WeChat and push,
 * and holds the signed-in state that the screens share.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    public static IWXAPI mWxApi;
    /** The code that the WeChat sign-in screen hands back; LoginActivity reads it on resume. */
    public String openid = "";
    private boolean isLogin;
    private String userId = "";
    private String bankAccount;
    private String bankName;
    private String bankNumber;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Requests that nobody waits for (the token fetch, RxBus) must not bring the app down.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        isLogin = (Boolean) AppSharePreferenceMgr.get(this, Constant.IS_LOGIN, false);
        String host = getString(R.string.api_host);
        RetrofitManager.getInstance(this).init().initOkHttp().initRetrofit(host);
        RetrofitUtils.getInstance(this).initOkHttp().initRetrofit(host);
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        JPushInterface.init(this);
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getUserId_2() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }
}
