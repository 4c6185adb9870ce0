/*
 * Handles a yes/no proxy dialog for a ProxyHelper host: the positive button saves choice 1 or 2
 * depending on choiceFlag and then calls initializeProxy with the stored activity, the negative
 * button saves 0, and other buttons change nothing.
 */
package quanono.suplay.browser.helpers;

import android.app.Activity;
import android.content.DialogInterface;

final class ConfirmListener implements DialogInterface.OnClickListener {
    final boolean choiceFlag;
    final Activity activity;
    final ProxyHelper host;

    ConfirmListener(ProxyHelper host, boolean choiceFlag, Activity activity) {
        this.host = host;
        this.choiceFlag = choiceFlag;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                host.preferences.setProxyChoice(choiceFlag ? 1 : 2);
                host.initializeProxy(activity);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                host.preferences.setProxyChoice(0);
            default:
                break;
        }
    }
}
