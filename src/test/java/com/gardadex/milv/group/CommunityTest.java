/*
 * Robolectric tests for the community tab and its article and post screens, run against the
 * in-process test server whose Store they seed, read and check. A test opens MainActivity's
 * community tab, or launches a detail, comment or publish activity with an id extra, and signs in
 * when the action needs a user. It then taps views and waits for the shown text, a toast or a
 * started intent. Screens started for a result are answered by hand: the picker with a photo file,
 * the publish screen with the text editor's result, and the tab with the publish screen's result.
 * Helpers scope lookups to the community tab, find clickable views and simulate a pull-to-refresh.
 */
package com.gardadex.milv.group;

import static com.gardadex.milv.TestSupport.click;
import static com.gardadex.milv.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardadex.milv.AppTest;
import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.adapter.GeneralViewpagerAdapter;
import com.gardadex.milv.search.SearchItemActivity;
import com.gardadex.milv.server.Store;
import com.gardadex.milv.view.CheckBigImgPpw;
import com.gardadex.milv.view.KeepPpw;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class CommunityTest extends AppTest {

    // ---- helpers ----

    private static Store db() {
        return TestSupport.server().store;
    }

    private MainActivity openCommunity() {
        MainActivity main = TestSupport.launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.group_layout));
        return main;
    }

    /** The community tab's own views (the other tabs have views with the same ids). */
    private static View group(MainActivity main) {
        // Returns the view of the first GroupFragment the support fragment manager holds, and
        // fails if the tab was never shown.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no community tab");
    }

    /** The community tab's page: 0 攻略, 1 游记, 2 动态. */
    private static View page(MainActivity main, int index) {
        ViewPager pager = group(main).findViewById(R.id.viewpager);
        // Takes the page's fragment from the pager adapter rather than a child view, so the page
        // is found whichever one is on screen.
        return ((GeneralViewpagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static void waitShows(Activity a, String text) {
        // The failure message carries the whole screen text, so a missing string shows what
        // appeared instead.
        boolean shown = TestSupport.waitShown(a, text);
        assertTrue(text + " not in: " + TestSupport.allText(a), shown);
    }

    /** The exact toast, with what shows instead when it does not come. */
    private static void waitToast(String text) {
        // The wait's result is ignored. The assert then reports the latest toast text when the
        // expected one never came.
        TestSupport.waitToast(text);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static PopupWindow popup() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The first visible view with this id that has a click listener. */
    private static View clickable(View root, int id) {
        // Searches depth-first in child order. A hidden view hides its whole subtree, and only a
        // view with a click listener matches, so a same-id view without one is passed over.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id && root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject article(int id) {
        return db().byId("articles", id);
    }

    /** Article N's detail, once it shows the article's title. */
    private static StrategysDetailActivity openArticle(int id) {
        // Waiting for the title read from the Store means the detail request has answered before a
        // test reads counts or taps.
        StrategysDetailActivity detail = TestSupport.launch(StrategysDetailActivity.class,
                new Intent().putExtra("strategys_id", id));
        waitShows(detail, Store.s(article(id), "title"));
        return detail;
    }

    /** Picks this item of the community tab's publish menu; returns what it starts for a result. */
    private static Intent publishFromMenu(MainActivity main, int item) {
        // The publish icon opens a menu, and the item starts its screen for a result. That intent
        // is returned so the test can launch the screen and later answer the tab with it.
        click(group(main).findViewById(R.id.icon_publish));
        click(group(main).findViewById(item));
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Signed in, with the picker, the location and the upload service at hand: the community tab. */
    private MainActivity readyToPublish() {
        TestSupport.signIn(1);
        // Camera, storage and location permissions are granted up front, so the picker and
        // location lookup do not stop at a permission request. The upload service is hosted before
        // the tab opens.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestSupport.hostUploadService();
        return openCommunity();
    }

    /** Answers the picker the screen opened with a photo. */
    private static void pick(Activity activity, String photo) throws Exception {
        // Takes the next activity started for a result, expected to be the picker. It delivers
        // RESULT_OK with a file Uri to the activity that started it.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picker opens", picker);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(TestSupport.photo(photo))));
    }

    /** A finger pulls the view down far, in steps, and lets go. */
    private static void pullDown(View view) {
        // Distances are in dp scaled by density, so the pull has the same physical length on any
        // test screen. The move goes out in two steps, 40 dp then 300 dp, before release.
        float dp = view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 10 + 40 * dp, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 10 + 300 * dp, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 10 + 300 * dp, 0));
    }

    // ---- jobs ----

    @Test
    public void browsesGonglueAndYoujiListsAndPullsToRefresh() {
        MainActivity main = openCommunity();
        // The 攻略 page comes first, and its list shows these two seeded titles.
        waitShows(main, "曼谷吃喝玩乐指南");
        assertTrue(shows(main, "东京自由行全攻略"));
        TestSupport.screenshot(main, "group-gonglue-list");

        ViewPager pager = group(main).findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        waitShows(main, "京都赏枫七日记");
        assertTrue(shows(main, "巴黎的第一个清晨"));
        // Drafts are kept out of the 游记 list, so the seeded draft title must not show.
        assertFalse("drafts stay out", shows(main, "悉尼行前准备"));

        // A new published article of type 2 goes straight into the Store. Only a pull-to-refresh
        // on page 1 fetches it.
        db().insert("articles", Store.o("user_id", 2, "article_type", 2, "title", "冰岛环岛自驾", "cover",
                db().img("article_2"), "is_draft", 0, "read_num", 0, "is_good", 0,
                "like_user_ids", new com.google.gson.JsonArray(), "content", new com.google.gson.JsonArray(),
                "created_at", Store.now()));
        pullDown(TestSupport.find(page(main, 1), SmartRefreshLayout.class));
        waitShows(main, "冰岛环岛自驾");
    }

    @Test
    public void readsAnArticleAndItsReadCountGoesUp() {
        StrategysDetailActivity detail = openArticle(1);
        assertTrue(shows(detail, "东京自由行全攻略"));
        assertTrue(shows(detail, "攻略详情"));
        assertTrue(shows(detail, "交通：建议购买西瓜卡，地铁JR通用。"));
        // Opening the detail raises read_num in the Store; 1521 is the value expected after this
        // single open.
        assertEquals(1521, Store.n(article(1), "read_num"));
        TestSupport.screenshot(detail, "group-article-detail");
    }

    @Test
    public void likesAndCollectsAnArticle() {
        TestSupport.signIn(1);
        StrategysDetailActivity detail = openArticle(1);
        TextView likeNum = detail.findViewById(R.id.tv_like_num);
        // From (2), a like adds user 1 to like_user_ids and shows (3). A second tap removes user 1
        // and shows (2) again.
        assertEquals("(2)", likeNum.getText().toString());

        click(detail.findViewById(R.id.like_layout));
        waitToast("点赞成功");
        assertEquals("(3)", likeNum.getText().toString());
        assertTrue(Store.contains(Store.arr(article(1), "like_user_ids"), 1));
        click(detail.findViewById(R.id.like_layout));
        waitToast("取消成功");
        assertEquals("(2)", likeNum.getText().toString());
        assertFalse(Store.contains(Store.arr(article(1), "like_user_ids"), 1));

        // the seeded user has collected article 1 already
        click(detail.findViewById(R.id.icon_collect));
        waitToast("取消收藏成功");
        assertEquals(0, collects(1).size());
        click(detail.findViewById(R.id.icon_collect));
        waitToast("收藏成功");
        assertEquals(1, collects(1).size());
    }

    private static List<JsonObject> collects(int articleId) {
        // Collect rows of user 1 for this article with content_type 1.
        return db().where("collects", c -> Store.n(c, "user_id") == 1 && Store.n(c, "content_type") == 1
                && Store.n(c, "content_id") == articleId);
    }

    @Test
    public void tipsTheAuthorWithLvbi() {
        TestSupport.signIn(1);
        StrategysDetailActivity detail = openArticle(1);
        click(detail.findViewById(R.id.money_layout));
        PopupWindow reward = popup();
        // A tip of 100 moves from user 1 to user 2: 5000 − 100 = 4900 and 800 + 100 = 900. The
        // popup closes on success.
        TestSupport.find(reward.getContentView(), EditText.class).setText("100");
        TestSupport.screenshot(detail, "group-reward");
        click(TestSupport.withText(reward.getContentView(), "打赏"));
        waitToast("打赏成功");
        assertFalse(reward.isShowing());
        assertEquals(4900, Store.n(db().byId("users", 1), "virtual_money"));
        assertEquals(900, Store.n(db().byId("users", 2), "virtual_money"));
    }

    @Test
    public void aTipOfZeroOrPastTheIntRangeIsRefused() {
        TestSupport.signIn(1);
        StrategysDetailActivity detail = openArticle(1);
        click(detail.findViewById(R.id.money_layout));
        PopupWindow reward = popup();
        EditText amount = TestSupport.find(reward.getContentView(), EditText.class);
        // An amount of 0 is refused before any request, so the toast is read at once without
        // waiting.
        amount.setText("0");
        click(TestSupport.withText(reward.getContentView(), "打赏"));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next check see only the toast from the second tap.
        ShadowToast.reset();
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so it is refused too, and neither
        // balance changes.
        amount.setText("3000000000");
        click(TestSupport.withText(reward.getContentView(), "打赏"));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertEquals(5000, Store.n(db().byId("users", 1), "virtual_money"));
        assertEquals(800, Store.n(db().byId("users", 2), "virtual_money"));
    }

    @Test
    public void sharesAnArticleByCopyingItsLink() {
        StrategysDetailActivity detail = openArticle(2);
        click(detail.findViewById(R.id.share_icon));
        PopupWindow share = popup();
        assertTrue(share.isShowing());
        TestSupport.screenshot(detail, "group-share");
        click(TestSupport.withText(share.getContentView(), "复制链接"));
        assertEquals("链接已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is SHARE_URL followed by the article id, and copying also closes the
        // share popup.
        assertEquals(StrategysDetailActivity.SHARE_URL + 2, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(share.isShowing());
    }

    @Test
    public void readsAndPostsCommentsOnAnArticle() {
        TestSupport.signIn(1);
        // The comment list opens straight from an id extra. Its first page holds article 1's two
        // seeded comments and none from another item.
        StrategysCommentActivity comments = TestSupport.launch(StrategysCommentActivity.class,
                new Intent().putExtra("strategys_id", 1));
        waitShows(comments, "太实用了，收藏！");
        assertTrue(shows(comments, "西瓜卡真的方便。"));
        assertFalse(shows(comments, "照片好美！"));

        ((EditText) comments.findViewById(R.id.edt_content)).setText("收藏了，下个月去");
        // After posting, the new comment shows and the Store holds 3 comments with strategy_id 1.
        click(comments.findViewById(R.id.tv_commit));
        waitToast("评论成功");
        waitShows(comments, "收藏了，下个月去");
        assertEquals(3, db().where("article_comments", c -> Store.n(c, "strategy_id") == 1).size());
        TestSupport.screenshot(comments, "group-article-comments");

        // load-more asks for page 2, which is empty: no row comes twice
        comments.onLoadmore(null);
        TestSupport.idle(500);
        // Counted over every text in the window, the new comment must appear once. nowPage stays 1
        // because page 2 brought nothing.
        assertEquals(1, java.util.Collections.frequency(TestSupport.texts(comments.getWindow().getDecorView()), "收藏了，下个月去"));
        assertEquals(1, comments.nowPage);

        // Leaving by the back row returns RESULT_OK with the comment count, 3, under
        // strategys_comment.
        click(comments.findViewById(R.id.left_layout));
        assertEquals(Activity.RESULT_OK, shadowOf(comments).getResultCode());
        assertEquals(3, shadowOf(comments).getResultIntent().getIntExtra("strategys_comment", 0));
    }

    @Test
    public void browsesThePostsFeedAndOpensAnImageFullScreen() {
        MainActivity main = openCommunity();
        ((ViewPager) group(main).findViewById(R.id.viewpager)).setCurrentItem(2);
        waitShows(main, "曼谷夜市的芒果糯米饭太好吃了");
        assertTrue(shows(main, "整理行李，准备出发去巴黎！"));
        TestSupport.screenshot(main, "group-posts-feed");
        // The first visible iv_img with a click listener is the feed's first image, and tapping it
        // shows a CheckBigImgPpw popup.
        View image = clickable(main.getWindow().getDecorView(), R.id.iv_img);
        assertNotNull(image);
        click(image);
        TestSupport.idle(200);
        assertTrue(popup() instanceof CheckBigImgPpw);
        assertTrue(popup().isShowing());

        // a tap on a row opens the post
        popup().dismiss();
        // The row tap opens DongtaiDetailActivity for post id 3.
        TestSupport.clickRow(TestSupport.find(page(main, 2), RecyclerView.class), 0);
        assertEquals(3, TestSupport.started(DongtaiDetailActivity.class).getIntExtra("dongtai_id", 0));
    }

    @Test
    public void twoQuickLikesInTheFeedCountEachOnItsOwnPost() {
        TestSupport.signIn(1);
        MainActivity main = openCommunity();
        ((ViewPager) group(main).findViewById(R.id.viewpager)).setCurrentItem(2);
        waitShows(main, "曼谷夜市的芒果糯米饭太好吃了");
        RecyclerView list = TestSupport.find(page(main, 2), RecyclerView.class);
        // Like counts are read from the first two rows before any tap.
        int first = likes(list, 0);
        int second = likes(list, 1);
        // both taps go out before either reply comes back
        TestSupport.row(list, 0).findViewById(R.id.iv_more).performClick();
        // The like item sits in the popup each row's more icon opens.
        popup().getContentView().findViewById(R.id.like).performClick();
        TestSupport.row(list, 1).findViewById(R.id.iv_more).performClick();
        popup().getContentView().findViewById(R.id.like).performClick();
        // Waits until both rows have changed, then idles so a late reply would still show up in
        // the counts.
        assertTrue(TestSupport.waitFor(() -> likes(list, 0) != first && likes(list, 1) != second, 10000));
        TestSupport.idle(300);
        // abs accepts either a like or an unlike, but each row must move by exactly 1, so neither
        // reply landed on the other post.
        assertEquals(1, Math.abs(likes(list, 0) - first));
        assertEquals(1, Math.abs(likes(list, 1) - second));
    }

    private static int likes(RecyclerView list, int position) {
        // Reads the number in the row's tv_like text. A non-number there fails with
        // NumberFormatException.
        return Integer.parseInt(((TextView) TestSupport.row(list, position).findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void likesAPostAndCommentsOnIt() {
        TestSupport.signIn(1);
        DongtaiDetailActivity detail = TestSupport.launch(DongtaiDetailActivity.class,
                new Intent().putExtra("dongtai_id", 1));
        // Both the post text and a seeded comment must load before the header count 评论 (2) is
        // checked.
        waitShows(detail, "今天在清水寺看到了最美的红叶");
        waitShows(detail, "好美，明年也要去！");
        assertTrue(shows(detail, "评论 (2)"));
        TestSupport.screenshot(detail, "group-post-detail");

        // the seeded user likes post 1 already
        click(clickable(detail.getWindow().getDecorView(), R.id.icon_like));
        waitToast("取消成功");
        assertFalse(Store.contains(Store.arr(db().byId("posts", 1), "like_user_ids"), 1));
        click(clickable(detail.getWindow().getDecorView(), R.id.icon_like));
        waitToast("点赞成功");
        assertTrue(Store.contains(Store.arr(db().byId("posts", 1), "like_user_ids"), 1));

        ((EditText) detail.findViewById(R.id.edt_content)).setText("红叶季人多吗？");
        click(detail.findViewById(R.id.tv_commit));
        waitToast("评论成功");
        waitShows(detail, "红叶季人多吗？");
        waitShows(detail, "评论 (3)");
        assertEquals(3, db().where("post_comments", c -> Store.n(c, "dynamic_id") == 1).size());
    }

    @Test
    public void publishesAPostWithAPhotoFromThePublishMenu() throws Exception {
        MainActivity main = readyToPublish();
        // The menu item starts PublishDongtaiActivity for a result, and the captured intent is
        // launched by hand.
        Intent started = publishFromMenu(main, R.id.layout_publish_dongtai);
        assertEquals(PublishDongtaiActivity.class.getName(), started.getComponent().getClassName());

        PublishDongtaiActivity publish = TestSupport.launch(PublishDongtaiActivity.class, started);
        TestSupport.idle(200);
        // The add-photo cell opens the picker, which pick() answers with post.png. A delete icon
        // appearing in the grid shows the photo was added.
        click(clickable(publish.findViewById(R.id.grid_view), R.id.fl_addphoto));
        pick(publish, "post.png");
        assertTrue(TestSupport.waitFor(() -> clickable(publish.findViewById(R.id.grid_view), R.id.iv_delete) != null, 10000));
        ImageView photo = publish.findViewById(R.id.grid_view).findViewById(R.id.iv_photo);
        // Both a height and a drawable are needed, so the cell must be laid out and its image
        // loaded.
        assertTrue("the photo's cell shows it", TestSupport.waitFor(() -> photo.getHeight() > 0 && photo.getDrawable() != null, 10000));
        ((EditText) publish.findViewById(R.id.edt_content)).setText("第一次发动态，海边日落");
        TestSupport.screenshot(publish, "group-publish-post");
        // Publishing adds exactly one post. Its single img_list entry is a URL under /files/.
        int before = db().all("posts").size();
        click(publish.findViewById(R.id.tv_finish));
        waitToast("发布成功");
        assertEquals(before + 1, db().all("posts").size());
        JsonObject post = db().where("posts", p -> "第一次发动态，海边日落".equals(Store.s(p, "content"))).get(0);
        assertEquals(1, Store.arr(post, "img_list").size());
        String url = Store.arr(post, "img_list").get(0).getAsString();
        assertTrue(url, url.contains("/files/"));
        // The publish screen finishes with RESULT_OK after success.
        assertTrue(TestSupport.waitFor(publish::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());

        // back on the community tab: the feed shows the new post
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        waitShows(main, "第一次发动态，海边日落");
        assertEquals(2, ((ViewPager) group(main).findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void anEmptyPostIsNotPublishedAndLeavingWithTextAsksToKeep() {
        TestSupport.signIn(1);
        PublishDongtaiActivity publish = TestSupport.launch(PublishDongtaiActivity.class, new Intent());
        int before = db().all("posts").size();
        // With no text, publishing is refused with a toast and no post is written.
        click(publish.findViewById(R.id.tv_finish));
        assertEquals("动态内容不能为空", ShadowToast.getTextOfLatestToast());
        TestSupport.idle(300);
        assertEquals(before, db().all("posts").size());

        ((EditText) publish.findViewById(R.id.edt_content)).setText("写了一半");
        // Back with unsaved text shows the KeepPpw popup instead of finishing.
        publish.onBackPressed();
        assertTrue(popup() instanceof KeepPpw);
        assertTrue(popup().isShowing());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void publishesAGonglueWithCoverTextAndImage() throws Exception {
        MainActivity main = readyToPublish();
        Intent started = publishFromMenu(main, R.id.layout_publish_gonglue);
        // The 攻略 menu item passes article_type 1.
        assertEquals(1, started.getIntExtra("article_type", 0));
        PublishGonglueActivity publish = TestSupport.launch(PublishGonglueActivity.class, started);
        View root = publish.getWindow().getDecorView();

        // cover
        click(clickable(root, R.id.iv_cover));
        pick(publish, "cover.png");
        // After pick(), exactly one upload with a non-empty url must appear in the Store within 8
        // seconds.
        assertTrue(TestSupport.waitFor(() -> db().where("uploads", u -> !Store.s(u, "url").isEmpty()).size() == 1, 8000));
        TestSupport.idle(300);
        // title
        ((EditText) publish.findViewById(R.id.edt_title)).setText("成都三日美食攻略");
        // a text block, written in the editor screen
        click(clickable(root, R.id.icon_action));
        // icon_action opens the insert menu, and its text item starts PublishTextActivity for a
        // result.
        click(clickable(root, R.id.tv_insert_text));
        ShadowActivity.IntentForResult editor = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(PublishTextActivity.class.getName(), editor.intent.getComponent().getClassName());
        PublishTextActivity text = TestSupport.launch(PublishTextActivity.class, editor.intent);
        ((RichEditor) text.findViewById(R.id.edt_content)).setHtml("<p>第一天：宽窄巷子吃小吃。</p>");
        // tv_keep finishes the editor. Its result intent is fed back to the publish screen, which
        // then shows the text block.
        click(text.findViewById(R.id.tv_keep));
        assertTrue(text.isFinishing());
        shadowOf(publish).receiveResult(editor.intent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        TestSupport.idle(200);
        assertTrue(shows(publish, "第一天：宽窄巷子吃小吃。"));
        TestSupport.screenshot(publish, "group-publish-gonglue");

        // The article is stored as published (is_draft 0) with type 1, an uploaded cover, and the
        // editor's HTML as its first content block.
        click(publish.findViewById(R.id.tv_finish));
        waitToast("发布成功");
        JsonObject a = db().where("articles", x -> "成都三日美食攻略".equals(Store.s(x, "title"))).get(0);
        assertEquals(0, Store.n(a, "is_draft"));
        assertEquals(1, Store.n(a, "article_type"));
        assertTrue(Store.s(a, "cover").contains("/files/"));
        assertEquals("<p>第一天：宽窄巷子吃小吃。</p>", Store.s(Store.arr(a, "content").get(0).getAsJsonObject(), "content"));

        // screens the other tabs opened
        TestSupport.drainStarted();
        assertTrue(TestSupport.waitFor(publish::isFinishing, 10000));
        // After finishing, the publish screen opens MyArticleActivity with show 0.
        Intent next = TestSupport.nextStarted();
        assertEquals("com.gardadex.milv.usercenter.article.MyArticleActivity", next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("show", -1));
        // the community tab shows it in the 攻略 list
        shadowOf(main).receiveResult(started, shadowOf(publish).getResultCode(), null);
        waitShows(main, "成都三日美食攻略");
    }

    @Test
    public void searchIconOpensArticleSearch() {
        MainActivity main = openCommunity();
        // screens the other tabs opened
        TestSupport.drainStarted();
        // The search icon starts SearchItemActivity with search_type 5 inside the EXTRA bundle.
        click(group(main).findViewById(R.id.icon_search));
        Intent next = TestSupport.nextStarted();
        assertEquals(SearchItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getBundleExtra("EXTRA").getInt("search_type"));
    }
}
