/*
 * Stores the which value of each click, the item position for list dialogs, as the proxy choice on
 * the host's preferences.
 */
package quanono.suplay.browser.helpers;

import android.content.DialogInterface;

final class ChoiceListener implements DialogInterface.OnClickListener {
    final ProxyHelper host;

    ChoiceListener(ProxyHelper host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        host.preferences.setProxyChoice(which);
    }
}
