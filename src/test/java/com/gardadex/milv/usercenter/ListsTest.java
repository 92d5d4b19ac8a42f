/*
 * Drives the user tab's screens for the signed-in user's articles, collections and posts through
 * the app's views, then checks both what the screens show and what the server's store holds
 * afterwards. Each test opens a list screen from the user tab and acts on one row's button. It
 * answers the confirm dialog and then compares the toast, the adapter's row count and the store's
 * records. The listWith helper finds which ViewPager page holds a list, since the article screen
 * keeps published items and drafts on separate pages.
 */
package com.gardadex.milv.usercenter;

import com.gardadex.milv.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.TestSupport;
import com.gardadex.milv.group.PublishGonglueActivity;
import com.gardadex.milv.server.Store;
import com.gardadex.milv.usercenter.article.MyArticleActivity;
import com.gardadex.milv.usercenter.collect.MyCollectActivity;
import com.gardadex.milv.usercenter.lvyougroup.MyGroupActivity;

import org.junit.Test;

/** My articles, my collections and my posts, from the user tab. */
public class ListsTest extends AppTest {

    /**
     * The published page must hold exactly this one article, because its count has to reach 0
     * after row 0 is deleted.
     */
    @Test
    public void myArticlesListPublishedAndDraftsAndDeleteOne() {
        MainActivity main = Ui.userTab(true);
        MyArticleActivity articles = Ui.openFromUserTab(main, R.id.layout_my_article, MyArticleActivity.class);
        Ui.expectText(articles, "巴黎的第一个清晨");
        TestSupport.screenshot(articles, "usercenter-my-articles");
        ViewPager pager = articles.findViewById(R.id.viewpager);
        // The list is looked up by its title rather than by page index, because the pager's
        // children are only its attached pages and their order is not asserted.
        RecyclerView published = listWith(pager, "巴黎的第一个清晨");

        Ui.inRow(published, 0, R.id.tv_delete).performClick();
        Ui.confirm();
        Ui.expectToast("删除成功");
        // Article 4 is the record behind the deleted row, so byId returning null shows the server
        // removed it, not just the adapter.
        assertNull(TestSupport.server().store.byId("articles", 4));
        assertEquals(0, published.getAdapter().getItemCount());
    }

    @Test
    public void aDraftOpensTheEditorOnIt() {
        MainActivity main = Ui.userTab(true);
        MyArticleActivity articles = Ui.openFromUserTab(main, R.id.layout_my_article, MyArticleActivity.class);
        ViewPager pager = articles.findViewById(R.id.viewpager);
        // Switching to the second page without animation lets the drafts list lay out before the
        // text check below.
        pager.setCurrentItem(1, false);
        Ui.expectText(articles, "悉尼行前准备");
        RecyclerView drafts = listWith(pager, "悉尼行前准备");
        Ui.inRow(drafts, 0, R.id.tv_edit).performClick();
        Intent edit = TestSupport.started(PublishGonglueActivity.class);
        // getIntExtra falls back to 0 here, so a missing draft_id or publish_type fails these
        // checks instead of passing silently.
        assertEquals(5, edit.getIntExtra("draft_id", 0));
        assertEquals(1, edit.getIntExtra("publish_type", 0));
        // The list screen must finish itself when it hands the draft to the editor.
        assertTrue(articles.isFinishing());
    }

    @Test
    public void myCollectionsListAndUncollect() {
        MainActivity main = Ui.userTab(true);
        MyCollectActivity collects = Ui.openFromUserTab(main, R.id.layout_collect, MyCollectActivity.class);
        Ui.expectText(collects, "东京自由行全攻略");
        // A second title must also be listed, so the screen shows more than one collection.
        assertTrue(TestSupport.allText(collects).contains("日本本州经典6日跟团游"));
        TestSupport.screenshot(collects, "usercenter-my-collects");
        // The count is read from the store before the uncollect, so both the store and the adapter
        // are checked to drop by exactly one.
        int before = Ui.rows("collects", 1).size();
        RecyclerView list = collects.findViewById(R.id.recyclerview);
        Ui.inRow(list, 0, R.id.tv_delete).performClick();
        Ui.confirm();
        Ui.expectToast("已取消收藏");
        assertEquals(before - 1, Ui.rows("collects", 1).size());
        assertEquals(before - 1, list.getAdapter().getItemCount());
    }

    @Test
    public void myPostsShowTheHeaderAndPostsAndDeleteOne() {
        MainActivity main = Ui.userTab(true);
        MyGroupActivity posts = Ui.openFromUserTab(main, R.id.layout_group, MyGroupActivity.class);
        Ui.expectText(posts, "整理行李，准备出发去巴黎！");
        String all = TestSupport.allText(posts);
        assertTrue(all.contains("米旅小王"));
        assertTrue(all.contains("在路上，遇见更好的自己"));
        TestSupport.screenshot(posts, "usercenter-my-posts");
        RecyclerView list = posts.findViewById(R.id.recyclerview);
        // The row at index 1 is the one deleted, and afterwards post 3 must be gone from the store
        // and its text from every view on the screen.
        Ui.inRow(list, 1, R.id.tv_delete).performClick();
        Ui.confirm();
        Ui.expectToast("删除成功");
        assertNull(TestSupport.server().store.byId("posts", 3));
        assertFalse(TestSupport.allText(posts).contains("整理行李"));
    }

    /**
     * Walks the pager's attached pages and returns the first page's recyclerview that has rows and
     * whose page texts include the title.
     */
    private static RecyclerView listWith(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            RecyclerView list = page.findViewById(R.id.recyclerview);
            // Pages whose list has no adapter or no rows are skipped, so a page still loading is
            // never returned even if the title appears elsewhere on it.
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && TestSupport.texts(page).contains(title)) {
                return list;
            }
        }
        // Fails the test when no attached page matches, instead of returning null.
        throw new AssertionError("no list with " + title);
    }
}
