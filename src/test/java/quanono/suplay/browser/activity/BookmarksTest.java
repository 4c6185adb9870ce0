/*
 * Checks the bookmark drawer end to end on a MainActivity. It covers adding the current page from
 * the menu or from the toolbar's long-press dialog, and opening a bookmark in the current tab or
 * in a new one. It also covers deleting a bookmark, which must rewrite the bookmarks.html page in
 * the app's files folder. The shared helpers come from BrowserActivityTest.
 */
package quanono.suplay.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quanono.suplay.browser.activity.BrowserActivityTest.click;
import static quanono.suplay.browser.activity.BrowserActivityTest.idle;
import static quanono.suplay.browser.activity.BrowserActivityTest.lastUrl;
import static quanono.suplay.browser.activity.BrowserActivityTest.latestDialog;
import static quanono.suplay.browser.activity.BrowserActivityTest.start;

import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import quanono.suplay.browser.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    private static final String PAGE = "http://quanono.example/news";

    private static MainActivity startOnPage() {
        MainActivity activity = start(MainActivity.class);
        WebView webView = activity.currentTab.getWebView();
        webView.loadUrl(PAGE);
        // The title is delivered straight to the tab's chrome client, as a loaded page would
        // report it, so the bookmark added next is named from it.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Quanono news");
        return activity;
    }

    private static ListView openBookmarks(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_bookmarks);
        // The menu item opens the right-hand drawer that holds this list.
        return (ListView) activity.findViewById(R.id.bookmark_list);
    }

    private static String bookmarksPage(MainActivity activity) throws Exception {
        // Reads the file that writePage produces, as UTF-8 text.
        return new String(Files.readAllBytes(new File(activity.getFilesDir(), "bookmarks.html").toPath()), "UTF-8");
    }

    @Test
    public void bookmarkingTheCurrentPageListsItAndTheTabMenuStoresToo() {
        MainActivity activity = startOnPage();
        shadowOf(activity).clickMenuItem(R.id.action_add_bookmark);
        ListView list = openBookmarks(activity);
        assertEquals(1, list.getAdapter().getCount());
        // The item's text is BookmarkItem.toString, which is the title, not the url.
        assertEquals("Quanono news", list.getAdapter().getItem(0).toString());

        activity.currentTab.loadUrl("http://quanono.example/other");
        // A long press on the toolbar opens a dialog whose negative button also bookmarks the
        // page.
        activity.findViewById(R.id.toolbar).performLongClick();
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        // A second url makes a second row, because rows are keyed by url.
        assertEquals(2, openBookmarks(activity).getAdapter().getCount());
    }

    @Test
    public void aTappedBookmarkLoadsHereThenTheDrawerCloses() {
        MainActivity activity = startOnPage();
        // Added through the manager, with the url as its title.
        activity.bookmarkManager.add("http://quanono.example/saved");
        ListView list = openBookmarks(activity);
        assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerRight));
        shadowOf(list).performItemClick(0);
        assertEquals("http://quanono.example/saved", lastUrl(activity));
        // The drawer closes with an animation; advancing the main looper's clock by 200 ms lets it
        // finish before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerRight));
    }

    @Test
    public void aBookmarkOpensInANewTab() {
        MainActivity activity = startOnPage();
        activity.bookmarkManager.add("http://quanono.example/saved");
        ListView list = openBookmarks(activity);
        // The long-click dialog's first item opens the bookmark in a new tab, which becomes
        // current, since lastUrl reads the current tab.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals(2, activity.tabs.size());
        assertEquals("http://quanono.example/saved", lastUrl(activity));
        assertFalse(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerRight));
    }

    @Test
    public void deletingReloadsTheBookmarksPageShown() throws Exception {
        MainActivity activity = start(MainActivity.class);
        activity.bookmarkManager.add("http://quanono.example/gone");
        // Writes and loads the bookmarks page, so there is a shown page to be rewritten.
        activity.loadBookmarkPage(activity.bookmarksUrl);
        assertTrue(bookmarksPage(activity).contains("http://quanono.example/gone"));
        // Robolectric gives each test fresh app storage, so the list holds only the bookmark added
        // above, at position 0.
        ListView list = openBookmarks(activity);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // The second item deletes; both the list and the file must lose the url.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(bookmarksPage(activity).contains("http://quanono.example/gone"));

        // The drawer's close control shuts it without any bookmark being chosen.
        activity.findViewById(R.id.close_bookmarks).performClick();
        assertFalse(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerRight));
    }
}
