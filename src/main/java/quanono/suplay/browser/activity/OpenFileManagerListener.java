/*
 * Whichever dialog button is pressed, starts the BrowserActivity from the com.dnielfe.manager
 * package, not this package's BrowserActivity, with FileCatActivity as the launching context.
 */
package quanono.suplay.browser.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenFileManagerListener implements DialogInterface.OnClickListener {
    final FileCatActivity activity;

    OpenFileManagerListener(FileCatActivity fileCatActivity) {
        this.activity = fileCatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.activity, com.dnielfe.manager.BrowserActivity.class);
        this.activity.startActivity(intent);
    }
}
