/*
 * Does nothing on click, so the Later button only closes the update prompt through the dialog's
 * default button handling.
 */
package quanono.suplay.browser.helpers;

import android.content.DialogInterface;

final class LaterListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
