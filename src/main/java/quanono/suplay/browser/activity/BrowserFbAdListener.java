/*
 * Calls loadFacebookAd on each Facebook ad error while BrowserActivity's facebookAdLoaded flag is
 * false; onAdLoaded sets that flag, after which errors trigger nothing.
 */
package quanono.suplay.browser.activity;

final class BrowserFbAdListener implements com.facebook.ads.AdListener {
    final BrowserActivity activity;

    BrowserFbAdListener(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void onError() {
        if (!this.activity.facebookAdLoaded) {
            this.activity.loadFacebookAd();
        }
    }

    @Override
    public final void onAdLoaded() {
        this.activity.facebookAdLoaded = true;
    }
}
