package quanono.suplay.browser.activity;

final class FacebookBannerListener implements com.facebook.ads.b_2 {
    final DownloadActivity activity;

    FacebookBannerListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override // com.facebook.ads.b_2
    public final void a() {
        if (!this.activity.downloadStarted) {
            this.activity.loadBannerAd();
        }
    }

    @Override // com.facebook.ads.b_2
    public final void b() {
        this.activity.downloadStarted = true;
    }
}
