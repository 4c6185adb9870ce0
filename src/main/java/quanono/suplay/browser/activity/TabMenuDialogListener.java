package quanono.suplay.browser.activity;

import android.content.DialogInterface;

final class TabMenuDialogListener implements DialogInterface.OnClickListener {
    final BrowserActivity activity;
    final String url;

    TabMenuDialogListener(BrowserActivity browserActivity, String str) {
        this.activity = browserActivity;
        this.url = str;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case -3:
                if (this.activity.currentTab != null) {
                    BrowserActivity.loadUrl(this.activity, this.url);
                    break;
                }
                break;
            case -2:
                this.activity.bookmarkManager.add(this.url);
                this.activity.updateTabs();
                break;
            case -1:
                this.activity.openUrl(this.url, false);
                this.activity.mDrawerLayout.closeDrawers();
                break;
        }
    }
}
