/*
 * Tests the user tab's header and the profile editing screens, covering nickname, signature, sex,
 * company binding, avatar upload and logging out. Each change is made through the views and then
 * checked in the stored user and on the screens. Ui.results carries a child screen's result back
 * to its caller, so a new value reaches the editor and then the header. Screens opened from
 * another are captured with TestSupport.started and launched by hand with that intent. Failure
 * cases check that the server's message is shown and that nothing is saved or returned.
 */
package com.gardadex.milv.usercenter;

import com.gardadex.milv.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.register.LoginActivity;
import com.gardadex.milv.server.Store;
import com.gardadex.milv.usercenter.userinfo.BindCompanyAccountActivity;
import com.gardadex.milv.usercenter.userinfo.EditSignActivity;
import com.gardadex.milv.usercenter.userinfo.EditUserInfoActivity;
import com.gardadex.milv.usercenter.userinfo.EditUsernameActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user tab's header, editing the profile and logging out. */
public class ProfileTest extends AppTest {

    @Test
    public void headerShowsTheServersProfileAndTheUnreadBadge() {
        MainActivity main = Ui.userTab(true);
        View tab = Ui.userFragment(main).getView();
        assertEquals("米旅小王", Ui.text(tab, R.id.tv_name));
        // The phone number is shown masked, with its middle digits replaced by asterisks.
        assertEquals("138****0000", Ui.text(tab, R.id.tv_phone));
        // the home tab posts the server's unread count; the user tab shows the same badge
        TextView badge = tab.findViewById(R.id.view_point);
        assertTrue(TestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE, 10000));
        // Any plus sign on the badge is removed before parsing, and any positive count passes.
        assertTrue(Integer.parseInt(badge.getText().toString().replace("+", "")) > 0);
        TestSupport.screenshot(main, "usercenter-header");
    }

    @Test
    public void signedOutHeaderSaysNotLoggedInAndRowsLeadToLogin() {
        MainActivity main = Ui.userTab(false);
        View tab = Ui.userFragment(main).getView();
        assertEquals("未登录", Ui.text(tab, R.id.tv_name));
        // Signed out, both the login row and a row that needs an account must start LoginActivity.
        tab.findViewById(R.id.ll_login).performClick();
        TestSupport.started(LoginActivity.class);
        tab.findViewById(R.id.layout_wallet).performClick();
        TestSupport.started(LoginActivity.class);
    }

    @Test
    public void nicknameChangeIsKeptAndShownInTheHeader() {
        MainActivity main = Ui.userTab(true);
        Ui.userFragment(main).getView().findViewById(R.id.icon_useinfo).performClick();
        Intent editorIntent = TestSupport.started(EditUserInfoActivity.class);
        EditUserInfoActivity editor = TestSupport.launch(EditUserInfoActivity.class, editorIntent);
        editor.findViewById(R.id.username_layout).performClick();
        Intent nameIntent = TestSupport.started(EditUsernameActivity.class);
        EditUsernameActivity name = TestSupport.launch(EditUsernameActivity.class, nameIntent);
        // The username screen starts filled with the current name, which is then replaced and
        // saved.
        assertEquals("米旅小王", ((EditText) name.findViewById(R.id.edt_content)).getText().toString());
        ((EditText) name.findViewById(R.id.edt_content)).setText("米旅老王");
        name.findViewById(R.id.tv_keep).performClick();
        Ui.expectToast("更新用户名成功");
        // Ui.user reads the stored user, so this checks the server kept the new name, not only the
        // screen.
        assertEquals("米旅老王", Store.s(Ui.user(), "username"));

        // the name comes back to the editor, and from the editor to the header
        Ui.results(name, editor, nameIntent);
        assertEquals("米旅老王", Ui.text(editor, R.id.tv_username));
        // Leaving the editor through its back button sends its result on, which is how the header
        // learns the new name.
        editor.findViewById(R.id.left_layout).performClick();
        Ui.results(editor, main, editorIntent);
        assertEquals("米旅老王", Ui.text(Ui.userFragment(main).getView(), R.id.tv_name));
    }

    @Test
    public void emptyNicknameShowsTheServersMessageAndKeepsTheName() {
        // Launched directly with the current name in USER_NAME; an empty name must bring the
        // server's message, keep the stored name and set no result.
        Intent intent = new Intent().putExtra(EditUsernameActivity.USER_NAME, "米旅小王");
        TestSupport.signIn(1);
        EditUsernameActivity name = TestSupport.launch(EditUsernameActivity.class, intent);
        ((EditText) name.findViewById(R.id.edt_content)).setText("");
        name.findViewById(R.id.tv_keep).performClick();
        Ui.expectToast("用户名不能为空");
        assertEquals("米旅小王", Store.s(Ui.user(), "username"));
        assertNull(shadowOf(name).getResultIntent());
    }

    @Test
    public void signatureSexAndCompanyAreKeptByTheServer() {
        MainActivity main = Ui.userTab(true);
        EditUserInfoActivity editor = Ui.openFromUserTab(main, R.id.icon_useinfo, EditUserInfoActivity.class);
        assertEquals("在路上，遇见更好的自己", Ui.text(editor, R.id.tv_sign));

        // signature, up to 60 characters with its n/60 counter
        editor.findViewById(R.id.sign_layout).performClick();
        Intent signIntent = TestSupport.started(EditSignActivity.class);
        EditSignActivity sign = TestSupport.launch(EditSignActivity.class, signIntent);
        // Fifteen repeats of three characters make 45, so the counter must read 45/60.
        String longSign = "去看海".repeat(15);
        ((EditText) sign.findViewById(R.id.edt_content)).setText(longSign);
        assertEquals("45/60", Ui.text(sign, R.id.tv_sign_text_num));
        sign.findViewById(R.id.tv_keep).performClick();
        Ui.expectToast("更新个性签名成功");
        assertEquals(longSign, Store.s(Ui.user(), "signature"));
        TestSupport.screenshot(sign, "usercenter-edit-sign");
        Ui.results(sign, editor, signIntent);
        assertEquals(longSign, Ui.text(editor, R.id.tv_sign));

        // sex, from the picker
        editor.findViewById(R.id.sex_layout).performClick();
        Dialog picker = Ui.latestDialog();
        NumberPicker wheel = TestSupport.find(picker.getWindow().getDecorView(), NumberPicker.class);
        // Wheel value 1 is saved as sex 2, one more than the wheel index, and shown as the second
        // label.
        wheel.setValue(1);
        TestSupport.withText(picker.getWindow().getDecorView(), "确认").performClick();
        Ui.expectToast("更新性别成功");
        assertEquals(2, Store.n(Ui.user(), "sex"));
        assertEquals("女", Ui.text(editor, R.id.tv_sex));

        // company account, by the enterprise's check code
        editor.findViewById(R.id.company_layout).performClick();
        Intent bindIntent = TestSupport.started(BindCompanyAccountActivity.class);
        BindCompanyAccountActivity bind = TestSupport.launch(BindCompanyAccountActivity.class, bindIntent);
        ((EditText) bind.findViewById(R.id.editText)).setText("260601");
        bind.findViewById(R.id.tv_commit).performClick();
        Ui.expectToast("绑定成功");
        assertEquals("米旅科技有限公司", Store.s(Ui.user(), "enterprise_name"));
        TestSupport.screenshot(editor, "usercenter-edit-user-info");
    }

    @Test
    public void newAvatarIsUploadedAndKept() throws Exception {
        // Camera and storage permissions are granted first so tapping the avatar row goes to the
        // picker without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.hostUploadService();
        String before = Store.s(Ui.user(), "headimg");

        MainActivity main = Ui.userTab(true);
        EditUserInfoActivity editor = Ui.openFromUserTab(main, R.id.icon_useinfo, EditUserInfoActivity.class);
        // a cancelled pick leaves the screen without its progress dialog
        editor.findViewById(R.id.headimg_layout).performClick();
        Intent cancelled = TestSupport.startedAction(Intent.ACTION_GET_CONTENT);
        // The progress dialog is picked out by its base context being the editor, so dialogs shown
        // by other screens are ignored.
        Dialog progress = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog && ((ContextWrapper) d.getContext()).getBaseContext() == editor).findFirst().get();
        assertTrue(progress.isShowing());
        // A cancelled pick with no data must dismiss the progress dialog that the tap opened.
        shadowOf(editor).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        assertFalse(progress.isShowing());

        TestSupport.click(editor.findViewById(R.id.headimg_layout));
        Intent pick = TestSupport.startedAction(Intent.ACTION_GET_CONTENT);
        // The pick returns a local file Uri; success means the stored headimg changed to a
        // non-empty value.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(TestSupport.photo("avatar.png"))));
        Ui.expectToast("更新头像成功");
        String after = Store.s(Ui.user(), "headimg");
        assertNotEquals(before, after);
        assertFalse(after.isEmpty());
    }

    @Test
    public void logOutDropsTheTokenAndOpensLoginWithoutWayBack() {
        MainActivity main = Ui.userTab(true);
        // The token is read before logging out so the server's sessions can be checked for it
        // afterwards.
        String token = TestSupport.token();
        EditUserInfoActivity editor = Ui.openFromUserTab(main, R.id.icon_useinfo, EditUserInfoActivity.class);
        editor.findViewById(R.id.exit_layout).performClick();
        Ui.confirm();
        Intent login = TestSupport.started(LoginActivity.class);
        // getBooleanExtra defaults to true here, so a missing can_return extra fails the check as
        // well.
        assertFalse(login.getBooleanExtra("can_return", true));
        assertTrue(editor.isFinishing());
        // The server must drop the old session, and the app must no longer report a signed-in
        // user.
        assertFalse(TestSupport.server().sessions.containsKey(token));
        assertFalse(MyApplication.getInstance().isLogin());
        // a fresh token is fetched for the signed-out app
        assertTrue(TestSupport.waitFor(() -> !token.equals(TestSupport.token())
                && TestSupport.server().sessions.containsKey(TestSupport.token()), 10000));
    }
}
