/*
 * Runs the login screen for password, QQ and WeChat login. Password login goes through
 * LoginPresent, which reads the bound input fields and calls back loginSuccess, showImgCode or
 * showError. For QQ, the Tencent SDK listener turns the returned openid and token into a message
 * for the main-thread handler, which asks the presenter to check them with the server; the result
 * arrives in loginQQsuccess. For WeChat, a non-empty MyApplication.openid seen in onResume is used
 * as the authorization code. It is exchanged for a token on a worker thread, posted to the app's
 * server, and the reply comes back through the RxBus subscription made in initData. Both
 * third-party paths end in MainActivity when the account is already bound, otherwise in
 * CompleteInfoActivity.
 */
package com.gardadex.milv.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.bean.LoginBean;
import com.gardadex.milv.bean.OtherLoginBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.imp.LoginImp;
import com.gardadex.milv.util.FailException;
import com.gardadex.milv.util.RxBus;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.CustomToast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginPresent reads and writes mEdtPhone, mEdtPassWord, mEdtImgCode, mIvImgCode, mCodeLayout and
 * mBtnLogin directly, so these fields are shared state with the presenter.
 */
public class LoginActivity extends BaseActivity<LoginPresent> implements LoginImp.View {

    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_password)
    EditText mEdtPassWord;
    @BindView(R.id.cb_remember_psw)
    CheckBox mCbRememberPsw;
    @BindView(R.id.tv_forget_psw)
    TextView mTvForgetPsw;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.iv_img_code)
    ImageView mIvImgCode;
    @BindView(R.id.edt_img_code)
    EditText mEdtImgCode;
    @BindView(R.id.code_layout)
    AutoLinearLayout mCodeLayout;
    @BindView(R.id.layout_qq)
    AutoFrameLayout mLayoutQQ;
    @BindView(R.id.code_line)
    View code_line;

    @BindView(R.id.left_layout)
    AutoLinearLayout mLeftLayout;

    /**
     * RxBus subscription made in initData that receives the server's reply to a WeChat login;
     * ended in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Read from the CAN_RETURN extra; decides whether the back layout is shown.
     */
    private boolean mCanReturn;
    public static final String CAN_RETURN = "can_return";
    public static final int LOGIN_QQ = 2;
    public static final int LOGIN_WECHAT = 1;

    @Override
    protected void initData() {
        mPresenter = new LoginPresent();

        // A missing extra counts as true, so the back layout is shown unless the caller passes
        // false.
        mCanReturn = getIntent().getBooleanExtra(CAN_RETURN, true);

        bindLoginEvent();
    }

    private void bindLoginEvent() {

        // postWechatCode posts its OtherLoginBean after observing on the main thread, so this
        // subscriber starts activities from the main thread.
        mDisposable = RxBus.getInstance().toFlowable(OtherLoginBean.class).subscribe(new Consumer<OtherLoginBean>() {
            @Override
            public void accept(OtherLoginBean otherLoginBean) throws Exception {
                // An is_bind of 1 logs the user straight into MainActivity; any other value sends
                // the third-party account to CompleteInfoActivity for more details.
                if(otherLoginBean.getData().getIs_bind() == 1){
                    MyApplication.getInstance().setLogin(true);
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // CLEAR_TOP removes activities above an existing MainActivity so the login
                    // screen is not left behind it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else{
                    // The unionid field was filled by getDataAsync just before it called
                    // postWechatCode, so it belongs to the same exchange.
                    CompleteInfoActivity.startCompleteInfoActivity(LoginActivity.this, otherLoginBean.getData().getOpenid(), otherLoginBean.getData().getAccess_token(), "weixin", unionid);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // Hides the back layout, and with it the finish click, when the caller forbade returning.
        mLeftLayout.setVisibility(mCanReturn? View.VISIBLE:View.GONE);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
    }

    @Override
    public void showError(String errorMsg) {

        // showError and showSuccess use the same warning icon, so the two toasts differ only in
        // text.
        new CustomToast(this, errorMsg, getString(R.string.icon_warnning));
    }

    @Override
    public void showSuccess(String msg) {
        new CustomToast(this, msg, getString(R.string.icon_warnning));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * One handler for all seven click targets; LoginActivity_ViewBinding routes each listed id
     * here.
     */
    @OnClick({R.id.left_layout, R.id.tv_forget_psw, R.id.layout_wechat, R.id.layout_qq, R.id.layout_register, R.id.btn_login, R.id.img_code_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Validation, captcha handling and the request itself live in LoginPresent.login.
                mPresenter.login();
                break;
            case R.id.img_code_layout:
                mPresenter.getImgCode();
                break;
            case R.id.layout_qq:

                // A non-null mTencent also tells onActivityResult to forward results to the SDK.
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",this.getApplicationContext());
                mTencent.login(this, "all", new LoginActivity.BaseUiListener());
                // The QQ button stays unclickable and the progress stays up until message 0
                // arrives on error or cancel, or LoginPresent.loginQQ hides the progress.
                mLayoutQQ.setClickable(false);
                showProgress();
                break;
            case R.id.layout_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.layout_wechat:
                // Without the client installed the request cannot be handled, so only a toast is
                // shown.
                if(!MyApplication.mWxApi.isWXAppInstalled()){
                    ToastHelper.showToast(this, "您还未安装微信客户端");
                    return;
                }
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                // No code comes back here; onResume picks it up once MyApplication.openid holds a
                // non-empty value.
                MyApplication.mWxApi.sendReq(req);
                break;
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_forget_psw:
                startActivity(new Intent(this, FindPswActivity.class));
                break;
        }
    }

    @Override
    public void loginSuccess(LoginBean loginBean) {
        MyApplication.getInstance().setLogin(true);
        // Stops a second tap from starting MainActivity again while this activity finishes.
        mBtnLogin.setClickable(false);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showImgCode() {
        // Shows the captcha row and loads its first image; LoginPresent calls this once failed
        // logins pass its threshold.
        mCodeLayout.setVisibility(View.VISIBLE);
        mCodeLayout.setVisibility(View.VISIBLE);
        mPresenter.getImgCode();
    }

    Tencent mTencent;
    /**
     * Written on the worker thread in getDataAsync and read by the RxBus subscriber when it opens
     * CompleteInfoActivity.
     */
    private String unionid;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mTencent != null){
            // Lets the Tencent SDK turn the QQ login result into calls on a new BaseUiListener.
            Tencent.onActivityResultData(requestCode,resultCode,data, new BaseUiListener());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription so later WeChat replies do not reach a destroyed activity.
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Receives QQ login outcomes from the Tencent SDK: success goes to doComplete, while error and
     * cancel send message 0 to undo the tap state.
     */
    class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // The cast assumes the SDK delivers the login response as a JSONObject.
            JSONObject obj = (JSONObject) response;
            doComplete(obj);
        }

        @Override
        public void onError(UiError e) {
            ToastHelper.showToast(mContext, "QQ登录错误");
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onCancel() {
            ToastHelper.showToast(mContext, "取消登录");
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Built without a Looper while the activity is constructed on the main thread, so messages
     * from SDK callbacks or from getDataAsync's worker thread are handled there. Code 10 carries a
     * QQ openid and token, 0 restores the QQ button, 12 reports a failed WeChat exchange, and 11
     * does nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10) {
                Bundle bundle = msg.getData();
                // The bundle keys must match those written in doComplete.
                mPresenter.loginQQ(bundle.getString("openidString"), bundle.getString("access_token"));
            } else if(msg.what == 0){
                mLayoutQQ.setClickable(true);
                hideProgress();
            } else if(msg.what == 11){

            } else if(msg.what == 12){
                ToastHelper.showToast(mContext, "微信登录失败！");
                hideProgress();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the click listeners through
        // LoginActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void loginQQsuccess(OtherLoginBean otherLoginBean, String openidString, String access_token) {
        // Same branching as the WeChat subscriber in bindLoginEvent, but the openid and token come
        // from the QQ SDK, the platform is "qq" and no unionid is passed.
        if(otherLoginBean.getData().getIs_bind() == 1){
            MyApplication.getInstance().setLogin(true);
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else{
            CompleteInfoActivity.startCompleteInfoActivity(LoginActivity.this, openidString, access_token, "qq", "");
            finish();
        }
    }

    /**
     * Pulls openid and access_token out of the QQ response and sends them as message 10, so the
     * presenter call happens on the main thread; if either key is missing, the JSONException is
     * only printed.
     */
    protected void doComplete(JSONObject values) {
        Log.v("----TAG--", "-------------onComplete");
        try {
            String openidString = values.getString("openid");
            String access_token = values.getString("access_token");
            Message msg=Message.obtain();
            msg.what=10;
            Bundle b=new Bundle();
            b.putString("access_token",access_token);
            b.putString("openidString",openidString);
            msg.setData(b);
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postWechatCode(final String openid, final String accessToken, String unionid){
        // Clears the stored code so a later onResume does not start another exchange with it.
        MyApplication.getInstance().openid = "";
        RetrofitManager.getInstance(this).getApiService(Api.class).wechatAuth(accessToken, openid, unionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OtherLoginBean>() {
                    @Override
                    public void accept(OtherLoginBean otherLoginBean) throws Exception {
                        // Puts the openid and token into the reply so the RxBus subscriber can
                        // hand them to CompleteInfoActivity.
                        otherLoginBean.getData().setAccess_token(accessToken);
                        otherLoginBean.getData().setOpenid(openid);
                        RxBus.getInstance().post(otherLoginBean);
                    }
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Hides the progress that onResume showed before the exchange began.
                        FailException.dealThrowable(LoginActivity.this, throwable);
                        hideProgress();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty value is taken as a WeChat authorization code and cleared right after the
        // exchange starts, so returning to this screen does not repeat it.
        if(!MyApplication.getInstance().openid.equals("")){
            showProgress();
            getDataAsync(MyApplication.getInstance().openid);
            MyApplication.getInstance().openid = "";
        }
    }

    private void getDataAsync(final String code){
        // OkHttp's execute blocks, so the call runs on its own thread rather than the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();

                // Exchanges the code for an openid, an access token and a unionid.
                Request request = new Request.Builder()
                        .url("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="+ code +"&grant_type=authorization_code")
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    String result = response.body().string();
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(result);
                        String openidString = obj.getString("openid");
                        String access_token = obj.getString("access_token");
                        unionid = obj.getString("unionid");
                        // Called from the worker thread; postWechatCode moves its own request to
                        // the io scheduler and its result to the main thread.
                        postWechatCode(openidString, access_token, unionid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply without openid, access_token or unionid ends as message 12,
                        // which shows a failure toast and hides the progress.
                        handler.sendEmptyMessage(12);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // Network failures end the same way.
                    handler.sendEmptyMessage(12);
                }
            }
        }).start();
    }
}
