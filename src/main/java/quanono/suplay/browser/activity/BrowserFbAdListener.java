package quanono.suplay.browser.activity;

final class BrowserFbAdListener implements com.facebook.ads.b_2 {
    final BrowserActivity activity;

    BrowserFbAdListener(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override // com.facebook.ads.b_2
    public final void a() {
        if (!this.activity.facebookAdLoaded) {
            this.activity.loadFacebookAd();
        }
    }

    @Override // com.facebook.ads.b_2
    public final void b() {
        this.activity.facebookAdLoaded = true;
    }
}
