/*
 * Click handler that does nothing; the dialog closes through the platform's default button
 * handling.
 */
package quanono.suplay.browser.helpers;

import android.content.DialogInterface;

final class OkListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
