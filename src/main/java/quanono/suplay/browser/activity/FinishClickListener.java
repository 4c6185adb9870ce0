/*
 * Closes FileCatActivity by calling finish whenever the view it is attached to is clicked.
 */
package quanono.suplay.browser.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final FileCatActivity activity;

    FinishClickListener(FileCatActivity fileCatActivity) {
        this.activity = fileCatActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
