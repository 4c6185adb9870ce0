package quanono.suplay.browser.helpers;

import android.app.Activity;

import net.i2p.android.ui.I2PAndroidHelper;

final class ReadyListener implements I2PAndroidHelper.Callback {
    final Activity activity;
    final ProxyHelper host;

    ReadyListener(ProxyHelper host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void onI2PAndroidBound() {
        // Marks the helper as bound first, on every callback.
        ProxyHelper.markI2PHelperBound();
        // Asks I2P to start only when the proxy was initialized and I2P is not running yet.
        if (ProxyHelper.i2pProxyInitialized && !host.i2pHelper.isI2PAndroidRunning()) {
            host.i2pHelper.requestI2PAndroidStart(activity);
        }
    }
}
