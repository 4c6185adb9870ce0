/*
 * When run, selects the newest tab, at index tabs.size() - 1, through the tab adapter; tabs must
 * be non-empty, or -1 is passed.
 */
package quanono.suplay.browser.activity;

final class SelectLastTabRunnable implements Runnable {
    final BrowserActivity activity;

    SelectLastTabRunnable(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void run() {
        this.activity.tabAdapter.selectTab(this.activity.tabs.size() - 1);
    }
}
