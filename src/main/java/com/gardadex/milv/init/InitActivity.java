/*
 * Launch screen that asks the server for the login status and then routes to one of three screens.
 * On a reply, a first-ever start goes to the welcome pages; otherwise the server's is_user value
 * sets the stored isLogin flag and the application's login state before the main screen opens. On
 * an error the route depends on network connectivity. Each route starts its target and then
 * finishes this activity, so the launch screen is never returned to.
 */
package com.gardadex.milv.init;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.bean.LoginStatusBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.NetWorkUtils;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.register.LoginActivity;
import com.gardadex.milv.util.AppSharePreferenceMgr;
import com.gardadex.milv.util.FailException;

import io.reactivex.functions.Consumer;

public class InitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_init);
        // retry(3) resubscribes up to three extra times on error, so one launch can send up to
        // four requests before the error consumer runs.
        RetrofitManager.getInstance(this)
                .getApiService(Api.class)
                .checkLoginStatus()
                .retry(3)
                .compose(RxUtil.<LoginStatusBean>rxSchedulerHelper())
                .subscribe(new Consumer<LoginStatusBean>() {
                    @Override
                    public void accept(LoginStatusBean loginStatusBean) throws Exception {
                        // The first-start check comes before the login status is read, so on a
                        // first launch the server reply is ignored; the default of true makes a
                        // missing key count as a first start.
                        Boolean isFirst = (Boolean) AppSharePreferenceMgr.get(InitActivity.this, "isFirstStart", true);
                        if (isFirst != null && isFirst) {
                            gotoWelcome();
                            return;
                        }
                        // Any is_user value other than 1 counts as logged out. The stored flag and
                        // the in-memory MyApplication state are always set together so they agree.
                        if (loginStatusBean.getData().getIs_user() != 1) {
                            AppSharePreferenceMgr.put(InitActivity.this, "isLogin", false);
                            MyApplication.getInstance().setLogin(false);
                        } else {
                            AppSharePreferenceMgr.put(InitActivity.this, "isLogin", true);
                            MyApplication.getInstance().setLogin(true);
                        }
                        gotoMain();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Login is opened only when the network is up. With no network the
                        // main screen is opened instead, since back is disabled here.
                        if (NetWorkUtils.isNetWorkConnect(InitActivity.this)) {
                            noLogin();
                        } else {
                            gotoMain();
                        }
                        // This runs after navigation has been started and finish() called, so the
                        // throwable is handled on an activity that is already finishing.
                        FailException.dealThrowable(InitActivity.this, throwable);
                    }
                })
        ;

    }

    // Back is disabled on the start screen
    @Override
    public void onBackPressed() {

    }

    private void gotoWelcome() {
        // The flag is cleared before leaving, so later launches skip the welcome pages even if the
        // user leaves them early.
        AppSharePreferenceMgr.put(InitActivity.this, "isFirstStart", false);
        startActivity(new Intent(InitActivity.this, WelcomeActivity.class));
        finish();
    }

    private void noLogin() {
        startActivity(new Intent(InitActivity.this, LoginActivity.class));
        finish();
    }

    private void gotoMain() {
        startActivity(new Intent(InitActivity.this, MainActivity.class));
        finish();
    }
}
