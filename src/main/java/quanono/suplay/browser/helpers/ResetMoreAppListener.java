/*
 * Sets the prompt counter back to 0, so ten calls to showMoreAppDialog increment it before the
 * eleventh shows the promotion again.
 */
package quanono.suplay.browser.helpers;

import android.content.Context;
import android.content.DialogInterface;

final class ResetMoreAppListener implements DialogInterface.OnClickListener {
    final Context context;

    ResetMoreAppListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferenceUtils.put(context, "count_more_app", 0);
    }
}
