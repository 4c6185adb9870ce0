/*
 * Closes the right bookmarks drawer of the activity held by a BookmarkEventHandler when the
 * runnable is run.
 */
package quanono.suplay.browser.activity;

final class CloseBookmarksRunnable implements Runnable {
    final BookmarkEventHandler bookmarkHandler;

    CloseBookmarksRunnable(BookmarkEventHandler bookmarkEventHandler) {
        this.bookmarkHandler = bookmarkEventHandler;
    }

    @Override
    public final void run() {
        this.bookmarkHandler.activity.mDrawerLayout.closeDrawer(this.bookmarkHandler.activity.mDrawerRight);
    }
}
