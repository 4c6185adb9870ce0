/*
 * Reloads the download screen's banner after each error until one load has succeeded; errors after
 * that are ignored.
 */
package quanono.suplay.browser.activity;

final class FacebookBannerListener implements com.facebook.ads.AdListener {
    final DownloadActivity activity;

    FacebookBannerListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public final void onError() {
        if (!this.activity.facebookAdLoaded) {
            this.activity.loadBannerAd();
        }
    }

    @Override
    public final void onAdLoaded() {
        this.activity.facebookAdLoaded = true;
    }
}
