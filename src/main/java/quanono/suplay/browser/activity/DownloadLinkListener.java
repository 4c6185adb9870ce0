/*
 * Handles a link dialog: the neutral button downloads the URL, the negative button loads it in the
 * current tab, and the positive button passes it to openUrl with false.
 */
package quanono.suplay.browser.activity;

import android.content.DialogInterface;

import quanono.suplay.browser.download.DownloadHelper;

final class DownloadLinkListener implements DialogInterface.OnClickListener {
    final BrowserActivity activity;
    final String url;

    DownloadLinkListener(BrowserActivity browserActivity, String url) {
        this.activity = browserActivity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                // currentTab is read with no null check, so a tab must be current when this button
                // is pressed. Its user agent is sent with the download, with "attachment" as the
                // fourth argument and null as the fifth.
                String userAgent = this.activity.currentTab.getUserAgent();
                DownloadHelper.startDownload(this.activity, this.url, userAgent, "attachment", null);
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                BrowserActivity.loadUrl(this.activity, this.url);
                return;
            case DialogInterface.BUTTON_POSITIVE:
                this.activity.openUrl(this.url, false);
                return;
            default:
                return;
        }
    }
}
