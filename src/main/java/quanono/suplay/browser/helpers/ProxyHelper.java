package quanono.suplay.browser.helpers;

import android.app.Activity;
import android.app.AlertDialog;

import net.i2p.android.ui.I2PAndroidHelper;

import quanono.suplay.browser.R;
import quanono.suplay.browser.preference.BrowserSettings;

/**
 * Sends the app's traffic through the proxy chosen: 0 none, 1 Orbot, 2 I2P.
 */
public final class ProxyHelper {
    static boolean i2pProxyInitialized;
    static boolean i2pHelperBound;
    final BrowserSettings preferences = BrowserSettings.getInstance();
    public final I2PAndroidHelper i2pHelper = new I2PAndroidHelper();

    static void markI2PHelperBound() {
        i2pHelperBound = true;
    }

    /** At the browser's start: applies the choice made, or asks about an installed proxy app. */
    public void checkForProxy(Activity activity) {
        if (preferences.getProxyChoice() != -1) {
            initializeProxy(activity);
            return;
        }
        boolean orbot = AdConfig.isPackageInstalled(activity, "org.torproject.android");
        if (orbot || AdConfig.isPackageInstalled(activity, "net.i2p.android")) {
            ConfirmListener listener = new ConfirmListener(this, orbot, activity);
            new AlertDialog.Builder(activity).setTitle(R.string.proxy)
                    .setMessage(orbot ? R.string.use_orbot : R.string.use_i2p)
                    .setPositiveButton(R.string.yes, listener)
                    .setNegativeButton(R.string.no, listener).show();
        }
    }

    /** The choice dialog; the choice picked is applied when it closes. */
    public void showChoiceDialog(Activity activity) {
        new AlertDialog.Builder(activity).setTitle(R.string.proxy)
                .setItems(R.array.proxy_choices, new ChoiceListener(this))
                .setOnDismissListener(d -> initializeProxy(activity)).show();
    }

    /** Points http and https at the chosen proxy's local port; I2P is also asked to start. */
    public void initializeProxy(Activity activity) {
        int choice = preferences.getProxyChoice();
        i2pProxyInitialized = choice == 2;
        if (i2pProxyInitialized) {
            i2pHelper.bind(new ReadyListener(this, activity));
        }
        for (String scheme : new String[]{"http", "https"}) {
            if (choice == 1 || choice == 2) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", choice == 1 ? "8118" : "4444");
            } else {
                System.clearProperty(scheme + ".proxyHost");
                System.clearProperty(scheme + ".proxyPort");
            }
        }
    }
}
