/*
 * Calls FileCatActivity's loadBannerAd on each Facebook ad error while its facebookAdLoaded flag
 * is false; onAdLoaded sets that flag, after which errors trigger nothing.
 */
package quanono.suplay.browser.activity;

final class FileCatFbAdListener implements com.facebook.ads.AdListener {
    final FileCatActivity activity;

    FileCatFbAdListener(FileCatActivity fileCatActivity) {
        this.activity = fileCatActivity;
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
