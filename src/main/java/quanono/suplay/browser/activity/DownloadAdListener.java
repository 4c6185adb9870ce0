/*
 * Asks DownloadActivity to load another interstitial each time the current AdMob ad is closed.
 */
package quanono.suplay.browser.activity;

import com.google.android.gms.ads.AdListener;

final class DownloadAdListener extends AdListener {
    final DownloadActivity activity;

    DownloadAdListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public final void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
