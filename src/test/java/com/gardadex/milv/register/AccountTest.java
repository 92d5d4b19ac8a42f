/*
 * Drives the account screens under Robolectric against the in-process API server:
 * phone-and-password login, the captcha that appears after failed logins, SMS-code registration,
 * the agreement page, password reset, QQ binding and the WeChat entry screen. Most tests start at
 * openLogin, which waits for the app's session token, then fill fields with type and click
 * buttons. Results are checked through toasts, the next started intent, the application's login
 * flag and rows in the server's store. Codes the server issues, SMS codes and the captcha, are
 * read back from TestSupport.server() so each test can type exactly what the server expects, or
 * deliberately something else.
 */
package com.gardadex.milv.register;

import static com.gardadex.milv.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.server.ApiServer;
import com.gardadex.milv.server.Store;
import com.gardadex.milv.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The account screens (register/) against the in-process API server. */
public class AccountTest extends AppTest {
    /**
     * PHONE is an account that already exists and logs in with 123456 as user 1, as the first test
     * asserts. NEW_PHONE has no user until a register or bind test creates one, which the
     * wrong-SMS-code test relies on when it asserts nothing was stored.
     */
    private static final String PHONE = "13800000000";
    private static final String NEW_PHONE = "13512345678";

    // ---- log in -------------------------------------------------------------------------

    @Test
    public void loginWithPhoneAndPasswordOpensMainSignedIn() {
        LoginActivity login = openLogin();
        TestSupport.screenshot(login, "register-login");
        logIn(login, PHONE, "123456");
        started(MainActivity.class);
        assertTrue(MyApplication.getInstance().isLogin());
        // The server session keyed by the token the app now holds is bound to user id 1, so the
        // login reached the server and was not only a local flag.
        assertEquals(Integer.valueOf(1), TestSupport.server().sessions.get(TestSupport.token()).userId);
    }

    @Test
    public void emptyPhoneOrPasswordShowsTheCodesToastAndSendsNothing() {
        LoginActivity login = openLogin();
        // The empty-phone toast is read right after the click with no waiting, so the check
        // happens on the client before any request. The phone is checked before the password.
        logIn(login, "", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        logIn(login, PHONE, "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Gives any request that slipped out time to finish, so the null start and false login
        // flag below mean nothing happened, not that it had not happened yet.
        TestSupport.idle(300);
        assertNull(TestSupport.nextStarted());
        assertFalse(MyApplication.getInstance().isLogin());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        logIn(login, PHONE, "654321");
        assertTrue(TestSupport.waitToast("账号或密码错误"));
        assertNull(TestSupport.nextStarted());
        assertFalse(MyApplication.getInstance().isLogin());
    }

    @Test
    public void captchaAppearsAfterRepeatedFailuresAndTheServerChecksIt() {
        LoginActivity login = openLogin();
        View codeLayout = login.findViewById(R.id.code_layout);
        // Three wrong passwords keep the captcha row hidden. The fourth failure is the one that
        // reveals it.
        for (int i = 0; i < 3; i++) {
            failLogin(login);
            assertEquals(View.GONE, codeLayout.getVisibility());
        }
        failLogin(login);
        assertEquals(View.VISIBLE, codeLayout.getVisibility());
        ImageView image = login.findViewById(R.id.iv_img_code);
        // Both the image and the server-side captcha arrive asynchronously. Waiting for both means
        // the code read next is the one the shown image came from.
        assertTrue(TestSupport.waitFor(() -> image.getDrawable() != null && session().captcha != null, 10000));
        TestSupport.screenshot(login, "register-login-captcha");

        // the right password with a wrong code is refused; the served code lets the user in
        String served = session().captcha;
        // Types a code certain to differ from the served one: "1111" if the server happened to
        // serve "0000", otherwise "0000".
        type(login, R.id.edt_img_code, served.equals("0000") ? "1111" : "0000");
        logIn(login, PHONE, "123456");
        assertTrue(TestSupport.waitToast("图片验证码错误"));
        assertNull(TestSupport.nextStarted());
        // a failure fetches a new code
        assertTrue(TestSupport.waitFor(() -> session().captcha != null && !served.equals(session().captcha), 10000));
        TestSupport.idle(300);
        type(login, R.id.edt_img_code, session().captcha);
        logIn(login, PHONE, "123456");
        started(MainActivity.class);
    }

    // ---- register -----------------------------------------------------------------------

    @Test
    public void registerWithSmsCodeStoresTheUserWhoCanThenLogIn() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.layout_register).performClick();
        // Launches the register screen from the exact intent LoginActivity started, so any extras
        // it passes are kept.
        RegisterActivity register = TestSupport.launch(RegisterActivity.class, started(RegisterActivity.class));
        String code = sendCode(register, NEW_PHONE);
        TextView send = register.findViewById(R.id.tv_send_code);
        // Right after sending, the button shows a countdown such as "59s" and stops taking clicks.
        assertTrue(send.getText().toString().matches("\\d+s"));
        assertFalse(send.isClickable());

        type(register, R.id.edt_name, "新用户");
        type(register, R.id.edt_code, code);
        pickFirstCity(register);
        // pickFirstCity confirms the picker's initial selection, which this asserts is the first
        // city shown in the field.
        assertEquals("北京", ((TextView) register.findViewById(R.id.tv_city)).getText().toString());
        type(register, R.id.edt_psw, "abc123");
        type(register, R.id.edt_repsw, "abc123");
        TestSupport.screenshot(register, "register-register");
        register.findViewById(R.id.btn_register).performClick();
        started(MainActivity.class);
        assertTrue(MyApplication.getInstance().isLogin());
        JsonObject user = TestSupport.server().store.first("users", "phone", NEW_PHONE);
        assertNotNull(user);
        assertEquals("新用户", Store.s(user, "username"));
        // The server keeps the MD5 of the password, not the password itself.
        assertEquals(ApiServer.md5("abc123"), Store.s(user, "password"));

        // the 60 s countdown ends and the code can be asked for again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("发送验证码", send.getText().toString());

        // A fresh login screen proves the stored credentials work on their own, not just the
        // session registration opened.
        LoginActivity again = TestSupport.launch(LoginActivity.class, new Intent());
        logIn(again, NEW_PHONE, "abc123");
        started(MainActivity.class);
    }

    @Test
    public void wrongSmsCodeOnRegisterIsRefusedAndStoresNobody() {
        RegisterActivity register = TestSupport.launch(RegisterActivity.class, new Intent());
        // RegisterActivity is launched directly here, so the token wait that openLogin normally
        // does is done by hand before sending a code.
        assertTrue(TestSupport.waitToken());
        String code = sendCode(register, NEW_PHONE);
        type(register, R.id.edt_name, "新用户");
        // Picks a six-digit code sure to differ from the real one, mirroring the captcha choice
        // above.
        type(register, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.edt_psw, "abc123");
        type(register, R.id.edt_repsw, "abc123");
        register.findViewById(R.id.btn_register).performClick();
        assertTrue(TestSupport.waitToast("短信验证码错误"));
        assertNull(TestSupport.nextStarted());
        assertNull(TestSupport.server().store.first("users", "phone", NEW_PHONE));
        assertFalse(MyApplication.getInstance().isLogin());
    }

    @Test
    public void registerAgreementShowsTheServersHtml() {
        RegisterActivity register = TestSupport.launch(RegisterActivity.class, new Intent());
        register.findViewById(R.id.tv_agreement).performClick();
        RegistrationActivity agreement = TestSupport.launch(RegistrationActivity.class, started(RegistrationActivity.class));
        TextView content = agreement.findViewById(R.id.tv_content);
        assertTrue(TestSupport.waitFor(() -> content.getText().toString().contains("米旅用户注册协议"), 10000));
        assertTrue(content.getText().toString().contains("请妥善保管账号与密码"));
        // No literal "<p>" in the view means the server's HTML was rendered, not shown as markup.
        assertFalse(content.getText().toString().contains("<p>"));
        TestSupport.screenshot(agreement, "register-agreement");
    }

    // ---- forgotten password -------------------------------------------------------------

    @Test
    public void resetPasswordWithSmsCodeReplacesTheOldOne() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_forget_psw).performClick();
        FindPswActivity find = TestSupport.launch(FindPswActivity.class, started(FindPswActivity.class));
        type(find, R.id.edt_register_phone, PHONE);
        find.findViewById(R.id.tv_send_code).performClick();
        assertTrue(TestSupport.waitFor(() -> TestSupport.server().store.smsCodes.containsKey(PHONE), 10000));
        type(find, R.id.edt_code, TestSupport.server().store.smsCodes.get(PHONE));
        type(find, R.id.edt_psw, "newpass1");
        type(find, R.id.edt_repsw, "newpass1");
        TestSupport.screenshot(find, "register-find-psw");
        find.findViewById(R.id.btn_register).performClick();
        assertTrue(TestSupport.waitToast("修改成功"));
        assertEquals(ApiServer.md5("newpass1"), Store.s(TestSupport.server().store.first("users", "phone", PHONE), "password"));

        // Goes back to the login screen opened at the start of the test, still alive under the
        // reset screen. The old password must now fail.
        logIn(login, PHONE, "123456");
        assertTrue(TestSupport.waitToast("账号或密码错误"));
        logIn(login, PHONE, "newpass1");
        started(MainActivity.class);
    }

    // ---- third-party sign-in ------------------------------------------------------------

    @Test
    public void qqSignInBindsAPhoneOnceThenGoesStraightOn() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.layout_qq).performClick();
        // An unbound QQ identity leads to CompleteInfoActivity, carrying the provider type and the
        // openid to bind.
        Intent bind = started(CompleteInfoActivity.class);
        assertEquals("qq", bind.getStringExtra(CompleteInfoActivity.OAUTH_TYPE));
        String openid = bind.getStringExtra(CompleteInfoActivity.OPEN_ID);
        assertNotNull(openid);

        CompleteInfoActivity info = TestSupport.launch(CompleteInfoActivity.class, bind);
        String code = sendCode(info, NEW_PHONE);
        type(info, R.id.edt_name, "企鹅用户");
        type(info, R.id.edt_code, code);
        type(info, R.id.edt_psw, "abc123");
        type(info, R.id.edt_repsw, "abc123");
        TestSupport.screenshot(info, "register-complete-info");
        info.findViewById(R.id.btn_register).performClick();
        started(MainActivity.class);
        assertTrue(TestSupport.waitToast("绑定成功"));
        JsonObject user = TestSupport.server().store.first("users", "phone", NEW_PHONE);
        // Binding stores the openid on the new user's row, which is what lets the second sign-in
        // skip the form.
        assertEquals(openid, Store.s(user, "qq_openid"));

        // the same QQ identity is now bound: sign-in goes straight to main
        LoginActivity again = TestSupport.launch(LoginActivity.class, new Intent());
        again.findViewById(R.id.layout_qq).performClick();
        started(MainActivity.class);
        // The session now belongs to the bound user's id.
        assertEquals(Integer.valueOf(Store.n(user, "id")), session().userId);
    }

    @Test
    public void weChatSignInWithoutTheWeChatAppSaysSo() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.layout_wechat).performClick();
        // Robolectric has no WeChat client installed, so the click only toasts. Login starts
        // nothing and stays open.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        TestSupport.idle(200);
        assertNull(TestSupport.nextStarted());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatsCallbackScreenHandsTheAuthCodeToLogin() {
        // the reply WeChat sends after a granted sign-in, built as the SDK expects it
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-auth-code";
        resp.state = "diandi_wx_login";
        Bundle extras = new Bundle();
        // Writes the response's fields into the bundle in the SDK's own format, so the entry
        // screen parses them as a real reply.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int wxSdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The _mmessage_* and command-type extras are the envelope the SDK reads before handing
        // the response to the activity.
        Intent intent = new Intent(MyApplication.getInstance(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", wxSdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, wxSdk, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        WXEntryActivity entry = TestSupport.launch(WXEntryActivity.class, intent);
        // The auth code from the reply ends up in the application's openid field, and the screen
        // finishes itself.
        assertEquals("wx-auth-code", MyApplication.getInstance().openid);
        assertTrue(entry.isFinishing());
    }

    // ---- helpers ------------------------------------------------------------------------

    private LoginActivity openLogin() {
        LoginActivity login = TestSupport.launch(LoginActivity.class, new Intent());
        // Waiting for the token first ensures logins and session() lookups have a session to use.
        assertTrue(TestSupport.waitToken());
        return login;
    }

    private ApiServer.Session session() {
        return TestSupport.server().sessions.get(TestSupport.token());
    }

    private void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_password, password);
        // Lets the typed text settle before the click reads the fields.
        TestSupport.idle(50);
        login.findViewById(R.id.btn_login).performClick();
    }

    private void failLogin(LoginActivity login) {
        // Clears earlier toasts so that waitToast sees this attempt's error. Otherwise a previous
        // identical toast would satisfy it at once.
        ShadowToast.reset();
        logIn(login, PHONE, "000000");
        assertTrue(TestSupport.waitToast("账号或密码错误"));
    }

    /** Asks for an SMS code on a register-like screen; returns the code the server keeps. */
    private String sendCode(Activity screen, String phone) {
        type(screen, R.id.edt_register_phone, phone);
        screen.findViewById(R.id.tv_send_code).performClick();
        // Waits for the server to have stored the code and for the success toast. Both are needed
        // before the returned code is valid and the countdown has started.
        assertTrue(TestSupport.waitFor(() -> TestSupport.server().store.smsCodes.containsKey(phone), 10000));
        assertTrue(TestSupport.waitToast("发送验证码成功"));
        return TestSupport.server().store.smsCodes.get(phone);
    }

    private void pickFirstCity(Activity screen) {
        screen.findViewById(R.id.layout_city).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The newest dialog is the city picker. Clicking its confirm button keeps whatever it
        // shows first.
        TestSupport.click(TestSupport.withText(picker.getWindow().getDecorView(), "确认"));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
