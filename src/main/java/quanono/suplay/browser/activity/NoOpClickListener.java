/*
 * A dialog button handler with an empty onClick, so pressing the button changes nothing in
 * FileCatActivity.
 */
package quanono.suplay.browser.activity;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final FileCatActivity activity;

    NoOpClickListener(FileCatActivity fileCatActivity) {
        this.activity = fileCatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
