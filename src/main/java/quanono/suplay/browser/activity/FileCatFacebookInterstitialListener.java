package quanono.suplay.browser.activity;

final class FileCatFacebookInterstitialListener implements com.facebook.ads.AdListener {
    final FileCatActivity activity;

    FileCatFacebookInterstitialListener(FileCatActivity fileCatActivity) {
        this.activity = fileCatActivity;
    }

    // onItemClick asks the ad itself whether it loaded, so neither outcome needs work.
    @Override
    public final void onError() {
    }

    @Override
    public final void onAdLoaded() {
    }
}
