/*
 * Reacts to bookmark events delivered to Otto's @Subscribe methods and turns them into actions on
 * the BrowserActivity it holds. Changes and deletions reload the local bookmarks page when the
 * current tab shows it, then post a BookmarkRefreshEvent with the current URL back onto the
 * activity's event bus. A current-page request becomes a BookmarkCreateEvent built from the tab's
 * title and URL. Loading a bookmark navigates first and then closes the drawers.
 */
package quanono.suplay.browser.activity;

import android.os.Handler;

import com.squareup.otto.Subscribe;

import quanono.suplay.browser.events.BookmarkAddedEvent;
import quanono.suplay.browser.events.BookmarkChangedEvent;
import quanono.suplay.browser.events.BookmarkCreateEvent;
import quanono.suplay.browser.events.BookmarkDeletedEvent;
import quanono.suplay.browser.events.BookmarkRefreshEvent;
import quanono.suplay.browser.events.CloseBookmarksEvent;
import quanono.suplay.browser.events.CurrentPageBookmarkEvent;
import quanono.suplay.browser.events.LoadBookmarkEvent;
import quanono.suplay.browser.events.NewTabBookmarkEvent;

final class BookmarkEventHandler {
    final BrowserActivity activity;

    BookmarkEventHandler(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Subscribe
    public final void bookmarkAdded(BookmarkAddedEvent bookmarkAddedEvent) {
        this.activity.bookmarkList.refresh();
    }

    @Subscribe
    public final void bookmarkChanged(BookmarkChangedEvent bookmarkChangedEvent) {
        if (this.activity.currentTab != null && this.activity.currentTab.getUrl().startsWith("file://") && this.activity.currentTab.getUrl().endsWith("bookmarks.html")) {
            this.activity.loadBookmarkPage(this.activity.bookmarksUrl);
        }
        if (this.activity.currentTab != null) {
            // Posted whenever a tab is current, whatever page it shows, not only when the
            // bookmarks page was reloaded.
            this.activity.eventBus.post(new BookmarkRefreshEvent(this.activity.currentTab.getUrl()));
        }
    }

    @Subscribe
    public final void bookmarkCurrentPage(CurrentPageBookmarkEvent currentPageBookmarkEvent) {
        // With no current tab nothing is posted, so the request is dropped.
        if (this.activity.currentTab != null) {
            this.activity.eventBus.post(new BookmarkCreateEvent(this.activity.currentTab.getTitle(), this.activity.currentTab.getUrl()));
        }
    }

    @Subscribe
    public final void bookmarkDeleted(BookmarkDeletedEvent bookmarkDeletedEvent) {
        if (this.activity.currentTab != null && this.activity.currentTab.getUrl().startsWith("file://") && this.activity.currentTab.getUrl().endsWith("bookmarks.html")) {
            this.activity.loadBookmarkPage(this.activity.bookmarksUrl);
        }
        if (this.activity.currentTab != null) {
            this.activity.eventBus.post(new BookmarkRefreshEvent(this.activity.currentTab.getUrl()));
        }
    }

    @Subscribe
    public final void closeBookmarks(CloseBookmarksEvent closeBookmarksEvent) {
        this.activity.mDrawerLayout.closeDrawer(this.activity.mDrawerRight);
    }

    @Subscribe
    public final void loadBookmarkInCurrentTab(LoadBookmarkEvent loadBookmarkEvent) {
        BrowserActivity.loadUrl(this.activity, loadBookmarkEvent.item.getUrl());
        // Closing waits 150 ms on a Handler bound to the calling thread's looper, so the drawer
        // shuts after the load has been started rather than within this call.
        new Handler().postDelayed(new CloseBookmarksRunnable(this), 150);
    }

    @Subscribe
    public final void loadBookmarkInNewTab(NewTabBookmarkEvent newTabBookmarkEvent) {
        this.activity.openUrl(newTabBookmarkEvent.item.getUrl(), true);
        // Unlike the current-tab case, the drawers close at once with no delay.
        this.activity.mDrawerLayout.closeDrawers();
    }
}
