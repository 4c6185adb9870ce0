/*
 * Asks FileCatActivity to load another interstitial each time the current AdMob ad is closed.
 */
package quanono.suplay.browser.activity;

import com.google.android.gms.ads.AdListener;

final class FileCatAdListener extends AdListener {
    final FileCatActivity activity;

    FileCatAdListener(FileCatActivity fileCatActivity) {
        this.activity = fileCatActivity;
    }

    @Override
    public final void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
