/*
 * Exercises the wallet, the member centre's commission and fans tabs, withdrawal and bank cards,
 * the invite QR code and the settings screen against the app's server. Member screens are reached
 * through member(), which follows the user tab's member row and relaunches MainMemberActivity with
 * the captured intent. A tab's fragment is then found by class through fragment(). Server state is
 * edited straight through the store before or during a test, and results are read back from both
 * views and store rows. Amounts go to the store in cents and are shown in yuan, as 4550 reads
 * +45.5 and a typed 50 is stored as 5000.
 */
package com.gardadex.milv.usercenter;

import com.gardadex.milv.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.group.PublishDongtaiActivity;
import com.gardadex.milv.group.PublishGonglueActivity;
import com.gardadex.milv.init.WelcomeActivity;
import com.gardadex.milv.server.Store;
import com.gardadex.milv.usercenter.member.CommissionFragment;
import com.gardadex.milv.usercenter.member.FansFragment;
import com.gardadex.milv.usercenter.member.GoldWithdrawActivity;
import com.gardadex.milv.usercenter.member.MainMemberActivity;
import com.gardadex.milv.usercenter.member.WithdrawDepositActivity;
import com.gardadex.milv.usercenter.qrcode.MyQrCodeActivity;
import com.gardadex.milv.usercenter.setting.SettingActivity;
import com.gardadex.milv.usercenter.wallet.LvbiHistoryActivity;
import com.gardadex.milv.usercenter.wallet.WalletActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Wallet and 驴币 history, the member centre, withdrawals, the invite QR code and settings. */
public class MoneyTest extends AppTest {

    @Test
    public void walletShowsTheBalanceAndTheServersMoneyLog() {
        MainActivity main = Ui.userTab(true);
        WalletActivity wallet = Ui.openFromUserTab(main, R.id.layout_wallet, WalletActivity.class);
        // The balance is polled for up to 10 seconds because it reaches the view only after the
        // server answers.
        assertTrue(TestSupport.waitFor(() -> "5000".equals(Ui.text(wallet, R.id.tv_money)), 10000));
        TestSupport.screenshot(wallet, "usercenter-wallet");
        // the publish rows open the community's editors
        TestSupport.click(wallet.findViewById(R.id.layout_publish_gonglue));
        // Both publish rows open the same activity and differ only in ARTICLE_TYPE, 1 for this row
        // and 2 for the next.
        assertEquals(1, TestSupport.started(PublishGonglueActivity.class).getIntExtra(PublishGonglueActivity.ARTICLE_TYPE, 0));
        TestSupport.click(wallet.findViewById(R.id.layout_publish_youji));
        assertEquals(2, TestSupport.started(PublishGonglueActivity.class).getIntExtra(PublishGonglueActivity.ARTICLE_TYPE, 0));
        TestSupport.click(wallet.findViewById(R.id.layout_publish_dongtai));
        TestSupport.started(PublishDongtaiActivity.class);
        // The history screen must list the server's money log, including spending written with a
        // minus sign such as -100.
        wallet.findViewById(R.id.layout_money_history).performClick();
        LvbiHistoryActivity history = Ui.open(LvbiHistoryActivity.class);
        Ui.expectText(history, "打赏旅行达人阿杰");
        String all = TestSupport.allText(history);
        assertTrue(all.contains("注册奖励"));
        assertTrue(all.contains("-100"));
        TestSupport.screenshot(history, "usercenter-lvbi-history");
    }

    @Test
    public void memberCentreShowsWelcomeCommissionAndFans() {
        // Commission 2's amount is overwritten before the member screen loads, which is why its
        // record reads +45.5.
        TestSupport.server().store.byId("commissions", 2).addProperty("amount", 4550);
        MainMemberActivity member = member();
        // Opening the member centre as a member also starts WelcomeActivity with isMember set to
        // true.
        Intent welcome = TestSupport.started(WelcomeActivity.class);
        assertTrue(welcome.getBooleanExtra("isMember", false));
        // commission: what can be withdrawn (earned less withdrawn, in yuan) and the records, with their cents
        CommissionFragment commission = fragment(member, CommissionFragment.class);
        // The expected figure depends on the seeded commissions and the amount set above, so
        // changing either changes this text.
        assertTrue(TestSupport.waitFor(() -> "73.5".equals(Ui.text(commission.getView(), R.id.tv_commission_num)), 10000));
        Ui.expectText(member, "好友背包客小美下单返佣");
        assertTrue(TestSupport.allText(member).contains("+128"));
        assertTrue(TestSupport.allText(member).contains("+45.5"));
        TestSupport.screenshot(member, "usercenter-member-commission");
        // fans: the users this one invited
        FansFragment fans = fragment(member, FansFragment.class);
        // The expected fan count is computed from the store's users with inviter_id 1, so it
        // follows the seed data; the fans tab shows it in a view with the same id as the
        // commission total.
        int invited = TestSupport.server().store.where("users", u -> Store.n(u, "inviter_id") == 1).size();
        assertTrue(TestSupport.waitFor(() -> String.valueOf(invited).equals(Ui.text(fans.getView(), R.id.tv_commission_num)), 10000));
        assertTrue(TestSupport.texts(fans.getView()).contains("背包客小美"));
        assertTrue(TestSupport.texts(fans.getView()).contains("粉丝数"));
        ((android.support.v4.view.ViewPager) member.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // The pager is moved to the fans page and idled briefly so the screenshot shows that page
        // laid out.
        TestSupport.idle(100);
        TestSupport.screenshot(member, "usercenter-member-fans");
    }

    @Test
    public void aFansPageThatFailsIsAskedForAgainOnTheNextLoadMore() {
        Store db = TestSupport.server().store;
        // Twenty-five extra invited users push the list past one page, so the first load must stop
        // at 20 rows.
        for (int i = 0; i < 25; i++) {
            db.insert("users", Store.o("username", "粉丝" + i, "headimg", "", "inviter_id", 1, "created_at", i));
        }
        // Counted after the inserts, this is the full total that the next page must bring the list
        // up to.
        int invited = db.where("users", u -> Store.n(u, "inviter_id") == 1).size();
        FansFragment fans = fragment(member(), FansFragment.class);
        RecyclerView.Adapter<?> rows = ((RecyclerView) fans.getView().findViewById(R.id.rcv_fans)).getAdapter();
        assertTrue(TestSupport.waitFor(() -> rows.getItemCount() == 20, 10000));

        // page 2 fails without a network and is asked for again once it is back
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back; a null active network makes the
        // next page request fail with a toast about the network.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // onLoadmore is called straight on the fragment with its refresh layout, standing in for a
        // pull-up gesture.
        fans.onLoadmore(fans.getView().findViewById(R.id.refreshlayout));
        assertTrue(TestSupport.waitToastContaining("网络"));
        shadowOf(manager).setActiveNetworkInfo(network);
        // A second load-more once the network is back must ask for the failed page again, so the
        // rows reach every invited user instead of skipping a page.
        fans.onLoadmore(fans.getView().findViewById(R.id.refreshlayout));
        assertTrue(TestSupport.waitFor(() -> rows.getItemCount() == invited, 10000));
    }

    @Test
    public void withdrawToTheCardAndFollowItsProgress() {
        MainMemberActivity member = member();
        CommissionFragment commission = fragment(member, CommissionFragment.class);
        commission.getView().findViewById(R.id.tv_withdraw).performClick();
        WithdrawDepositActivity withdraw = Ui.open(WithdrawDepositActivity.class);
        // The withdraw screen's balance comes from the server; this seeded user has 84.0
        // available.
        assertTrue(TestSupport.waitFor(() -> "84.0".equals(Ui.text(withdraw, R.id.tv_balance)), 10000));
        Ui.expectText(withdraw, "6222020200000000001");
        TestSupport.screenshot(withdraw, "usercenter-withdraw");
        // The new withdrawal is expected at index before in the rows, which holds only if rows
        // come back in insert order.
        int before = Ui.rows("withdraws", 1).size();
        ((EditText) withdraw.findViewById(R.id.edt_amount)).setText("50");
        withdraw.findViewById(R.id.tv_commit).performClick();
        Intent progress = TestSupport.started(GoldWithdrawActivity.class);
        Ui.expectToast("提现申请已提交");
        JsonObject made = Ui.rows("withdraws", 1).get(before);
        // The typed 50 is stored as 5000, so the amount goes to the server in cents, drawn on the
        // card with id 1.
        assertEquals(5000, Store.n(made, "amount"));
        assertEquals(1, Store.n(made, "bank_id"));

        // The captured progress intent is launched by hand, and the total shows the same 5000
        // cents as 50.00 with two decimals.
        GoldWithdrawActivity steps = TestSupport.launch(GoldWithdrawActivity.class, progress);
        assertTrue(TestSupport.waitFor(() -> "50.00".equals(Ui.text(steps, R.id.tv_totle)), 10000));
        Ui.expectText(steps, "提交申请");
        TestSupport.screenshot(steps, "usercenter-withdraw-progress");
    }

    @Test
    public void withdrawalAboveTheBalanceShowsTheServersMessage() {
        TestSupport.signIn(1);
        WithdrawDepositActivity withdraw = TestSupport.launch(WithdrawDepositActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> "84.0".equals(Ui.text(withdraw, R.id.tv_balance)), 10000));
        int before = Ui.rows("withdraws", 1).size();
        ((EditText) withdraw.findViewById(R.id.edt_amount)).setText("100");
        withdraw.findViewById(R.id.tv_commit).performClick();
        Ui.expectToast("可提现金额不足");
        assertEquals(before, Ui.rows("withdraws", 1).size());
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void addAndRemoveABankCard() {
        TestSupport.signIn(1);
        WithdrawDepositActivity withdraw = TestSupport.launch(WithdrawDepositActivity.class, new Intent());
        Ui.expectText(withdraw, "6222020200000000001");
        withdraw.findViewById(R.id.tv_add_card).performClick();
        AlertDialog form = Ui.dialog(AlertDialog.class);
        // The form's inputs are reached through the parent of the first EditText found and filled
        // by child position, so reordering the dialog's fields breaks this test.
        ViewGroup fields = (ViewGroup) TestSupport.find(form.getWindow().getDecorView(), EditText.class).getParent();
        ((EditText) fields.getChildAt(0)).setText("王小米");
        ((EditText) fields.getChildAt(1)).setText("招商银行");
        ((EditText) fields.getChildAt(2)).setText("6225880000000002");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.expectText(withdraw, "6225880000000002");
        // One card is seeded for this user, so saving the form brings the store to two.
        assertEquals(2, Ui.rows("banks", 1).size());

        RecyclerView cards = withdraw.findViewById(R.id.rcv_bank);
        // Index 1 is the card just added; after the confirm the store falls back to one card and
        // its number leaves the screen once the list reloads.
        Ui.inRow(cards, 1, R.id.tv_delete).performClick();
        Ui.confirm();
        Ui.expectToast("删除成功");
        assertEquals(1, Ui.rows("banks", 1).size());
        assertTrue(TestSupport.waitFor(() -> !TestSupport.allText(withdraw).contains("6225880000000002"), 10000));
    }

    @Test
    public void inviteQrCodeShowsTheCodeSavesItAndShowsTheRules() throws Exception {
        MainMemberActivity member = member();
        fragment(member, CommissionFragment.class).getView().findViewById(R.id.tv_invite).performClick();
        Intent intent = TestSupport.started(MyQrCodeActivity.class);
        // The invite button hands the user's name to the QR screen, whose code text and image are
        // then loaded and polled for.
        assertEquals("米旅小王", intent.getStringExtra("name"));
        MyQrCodeActivity qr = TestSupport.launch(MyQrCodeActivity.class, intent);
        assertTrue(TestSupport.waitFor(() -> "邀请码：MV100001".equals(Ui.text(qr, R.id.tv_code)), 10000));
        ImageView code = qr.findViewById(R.id.iv_img_code);
        assertTrue(TestSupport.waitFor(() -> code.getDrawable() != null, 10000));
        TestSupport.screenshot(qr, "usercenter-qr-code");

        qr.findViewById(R.id.tv_save).performClick();
        // The toast after a fixed prefix carries the saved image's file path, which is cut out
        // below and read back from disk.
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved.startsWith("已保存图片到"));
        // the saved picture holds a QR code of the user's share code
        BufferedImage picture = ImageIO.read(new File(saved.substring("已保存图片到".length())));
        // getRGB fills a packed ARGB array row by row with a scan size equal to the width, the
        // layout RGBLuminanceSource takes; HybridBinarizer then turns it into the bit matrix
        // QRCodeReader decodes.
        int[] pixels = picture.getRGB(0, 0, picture.getWidth(), picture.getHeight(), null, 0, picture.getWidth());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)));
        assertEquals("MV100001", new QRCodeReader().decode(bits).getText());

        qr.findViewById(R.id.iv_tip).performClick();
        // The rules dialog's texts are joined into one string so the check can match part of a
        // longer line.
        assertTrue(TestSupport.waitFor(() -> Ui.latestDialog() != null && Ui.latestDialog().isShowing()
                && TestSupport.texts(Ui.latestDialog().getWindow().getDecorView()).toString().contains("邀请好友注册"), 10000));
    }

    @Test
    public void settingsShowTheVersionCheckForUpdatesAndCallService() {
        // Settings is opened with userTab(false), so the checks below need no signed-in user.
        MainActivity main = Ui.userTab(false);
        SettingActivity setting = Ui.openFromUserTab(main, R.id.layout_setting, SettingActivity.class);
        assertEquals("V 1.0", Ui.text(setting, R.id.tv_version_code));
        TestSupport.screenshot(setting, "usercenter-setting");
        setting.findViewById(R.id.update_layout).performClick();
        // Until the server's versionCode is raised the check only toasts; setting it to 2 below
        // makes the update dialog appear instead.
        Ui.expectToast("当前已是最新版本");

        // a newer version on the server is offered
        TestSupport.server().store.config.getAsJsonObject("version").addProperty("versionCode", 2);
        setting.findViewById(R.id.update_layout).performClick();
        assertTrue(TestSupport.waitFor(() -> Ui.latestDialog() != null && Ui.latestDialog().isShowing()
                && TestSupport.texts(Ui.latestDialog().getWindow().getDecorView()).contains("应用更新"), 10000));
        // The update dialog is closed so it no longer covers the settings screen before the phone
        // row is tapped.
        Ui.latestDialog().dismiss();

        setting.findViewById(R.id.phone_layout).performClick();
        Ui.confirm();
        Intent dial = TestSupport.startedAction(Intent.ACTION_DIAL);
        // Confirming dials rather than calls: an ACTION_DIAL intent whose data is tel: followed by
        // the number shown on the screen.
        assertEquals("tel:" + Ui.text(setting, R.id.tv_phone), dial.getDataString());
    }

    /**
     * Opens the member centre as a signed-in user, checks the row sent an img extra, and launches
     * MainMemberActivity with that same intent so it gets the extras the user tab sent.
     */
    private static MainMemberActivity member() {
        MainActivity main = Ui.userTab(true);
        Ui.userFragment(main).getView().findViewById(R.id.layout_member).performClick();
        Intent intent = TestSupport.started(MainMemberActivity.class);
        assertNotNull(intent.getStringExtra("img"));
        return TestSupport.launch(MainMemberActivity.class, intent);
    }

    /**
     * Idles 100 first so the pager has attached its fragments, then returns the first fragment of
     * the asked class, failing the test if none is attached.
     */
    private static <T extends Fragment> T fragment(MainMemberActivity member, Class<T> type) {
        TestSupport.idle(100);
        for (Fragment f : member.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
