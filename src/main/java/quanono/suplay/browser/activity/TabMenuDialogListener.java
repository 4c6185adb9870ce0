/*
 * Handles a URL dialog. The neutral button loads the URL in the current tab, the negative button
 * bookmarks it and refreshes the tab list, and the positive button opens it through openUrl with
 * false and closes the drawers.
 */
package quanono.suplay.browser.activity;

import android.content.DialogInterface;

final class TabMenuDialogListener implements DialogInterface.OnClickListener {
    final BrowserActivity activity;
    final String url;

    TabMenuDialogListener(BrowserActivity browserActivity, String url) {
        this.activity = browserActivity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                // With no current tab the neutral button does nothing.
                if (this.activity.currentTab != null) {
                    BrowserActivity.loadUrl(this.activity, this.url);
                    break;
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                this.activity.bookmarkManager.add(this.url);
                this.activity.updateTabs();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                this.activity.openUrl(this.url, false);
                this.activity.mDrawerLayout.closeDrawers();
                break;
        }
    }
}
