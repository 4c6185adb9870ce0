/*
 * Acts on a link chosen in a three-button dialog. The neutral button copies the URL to the
 * clipboard as plain text labelled "label", the negative button loads it in the current tab
 * through BrowserActivity.loadUrl, and the positive button passes it to openUrl with false.
 */
package quanono.suplay.browser.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class CopyLinkListener implements DialogInterface.OnClickListener {
    final BrowserActivity activity;
    final String url;

    CopyLinkListener(BrowserActivity browserActivity, String url) {
        this.activity = browserActivity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", this.url));
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                BrowserActivity.loadUrl(this.activity, this.url);
                return;
            case DialogInterface.BUTTON_POSITIVE:
                this.activity.openUrl(this.url, false);
                return;
            // Any other button code is ignored.
            default:
                return;
        }
    }
}
