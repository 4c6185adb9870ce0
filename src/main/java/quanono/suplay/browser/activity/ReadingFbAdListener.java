/*
 * Calls ReadingActivity's loadBannerAd on each Facebook ad error while its facebookAdLoaded flag
 * is false; onAdLoaded sets that flag, after which errors trigger nothing.
 */
package quanono.suplay.browser.activity;

final class ReadingFbAdListener implements com.facebook.ads.AdListener {
    final ReadingActivity activity;

    ReadingFbAdListener(ReadingActivity readingActivity) {
        this.activity = readingActivity;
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
