package quanono.suplay.browser.activity;

import android.content.DialogInterface;
import android.webkit.URLUtil;

import quanono.suplay.browser.download.DownloadHelper;

final class DownloadLinkListener implements DialogInterface.OnClickListener {
    final BrowserActivity activity;
    final String url;

    DownloadLinkListener(BrowserActivity browserActivity, String str) {
        this.activity = browserActivity;
        this.url = str;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case -3:
                String userAgent = this.activity.currentTab.getUserAgent();
                URLUtil.guessFileName(this.url, null, null);
                DownloadHelper.startDownload(this.activity, this.url, userAgent, "attachment", null);
                return;
            case -2:
                BrowserActivity.loadUrl(this.activity, this.url);
                return;
            case -1:
                this.activity.openUrl(this.url, false);
                return;
            default:
                return;
        }
    }
}
