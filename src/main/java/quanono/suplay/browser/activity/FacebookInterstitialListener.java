package quanono.suplay.browser.activity;

final class FacebookInterstitialListener implements com.facebook.ads.b_2 {
    final DownloadActivity activity;

    FacebookInterstitialListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    // showInterstitialIfDue asks the ad itself whether it loaded, so neither outcome needs work.
    @Override // com.facebook.ads.b_2
    public final void a() {
    }

    @Override // com.facebook.ads.b_2
    public final void b() {
    }
}
