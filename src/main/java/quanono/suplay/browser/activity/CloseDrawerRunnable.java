/*
 * Closes all drawers of the BrowserActivity's DrawerLayout whenever it is run.
 */
package quanono.suplay.browser.activity;

final class CloseDrawerRunnable implements Runnable {
    final BrowserActivity activity;

    CloseDrawerRunnable(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void run() {
        this.activity.mDrawerLayout.closeDrawers();
    }
}
