package quanono.suplay.browser.helpers;

import android.app.Activity;

import net.i2p.android.b.g;

final class ReadyListener implements g {
    final Activity activity;
    final ProxyHelper host;

    ReadyListener(ProxyHelper host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Marks the helper as bound first, on every callback.
        ProxyHelper.markI2PHelperBound();
        // Calls b(activity) only when the proxy was initialized and c() returns false.
        if (ProxyHelper.i2pProxyInitialized && !host.i2pHelper.c()) {
            host.i2pHelper.b(activity);
        }
    }
}
