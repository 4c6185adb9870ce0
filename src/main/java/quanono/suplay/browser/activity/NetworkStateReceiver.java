/*
 * Extends the base network receiver so that, after the base class has handled the broadcast, each
 * open tab's WebView is told whether a connection is currently up.
 */
package quanono.suplay.browser.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import quanono.suplay.browser.receiver.NetworkReceiver;

final class NetworkStateReceiver extends NetworkReceiver {
    final BrowserActivity activity;

    NetworkStateReceiver(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as disconnected,
        // so the tabs then receive setNetworkAvailable(false).
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        boolean isConnected = ((activeNetwork != null) && activeNetwork.isConnected());
        int tc = this.activity.tabs.size();
        for (int i = 0; i < tc; i++) {
            WebView v = this.activity.tabs.get(i).getWebView();
            // Tabs whose WebView is null are skipped.
            if (v != null) v.setNetworkAvailable(isConnected);
        }
    }
}
