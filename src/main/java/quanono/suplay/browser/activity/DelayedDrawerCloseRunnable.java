/*
 * Closes all drawers of the BrowserActivity's DrawerLayout when run, doing the same as
 * CloseDrawerRunnable.
 */
package quanono.suplay.browser.activity;

final class DelayedDrawerCloseRunnable implements Runnable {
    final BrowserActivity activity;

    DelayedDrawerCloseRunnable(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void run() {
        this.activity.mDrawerLayout.closeDrawers();
    }
}
