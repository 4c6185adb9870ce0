package quanono.suplay.browser.activity;

final class FacebookInterstitialListener implements com.facebook.ads.AdListener {
    final DownloadActivity activity;

    FacebookInterstitialListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    // showInterstitialIfDue asks the ad itself whether it loaded, so neither outcome needs work.
    @Override
    public final void onError() {
    }

    @Override
    public final void onAdLoaded() {
    }
}
