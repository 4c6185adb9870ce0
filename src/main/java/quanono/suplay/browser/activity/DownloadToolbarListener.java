/*
 * Finishes DownloadActivity when the view it is set on is clicked.
 */
package quanono.suplay.browser.activity;

import android.view.View;

final class DownloadToolbarListener implements View.OnClickListener {
    final DownloadActivity activity;

    DownloadToolbarListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
