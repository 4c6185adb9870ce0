package quanono.suplay.browser.activity;

final class DelayedDrawerCloseRunnable implements Runnable {
    final BrowserActivity activity;

    DelayedDrawerCloseRunnable(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.mDrawerLayout.closeDrawers();
    }
}
