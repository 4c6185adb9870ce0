package quanono.suplay.browser.activity;

final class OpenDrawerRunnable implements Runnable {
    final BookmarkEventHandler bookmarkHandler;

    OpenDrawerRunnable(BookmarkEventHandler bookmarkEventHandler) {
        this.bookmarkHandler = bookmarkEventHandler;
    }

    @Override
    public final void run() {
        this.bookmarkHandler.activity.mDrawerLayout.closeDrawer(this.bookmarkHandler.activity.mDrawerRight);
    }
}
