package quanono.suplay.browser.activity;

final class FileCatFacebookInterstitialListener implements com.facebook.ads.b_2 {
    final FileCatActivity activity;

    FileCatFacebookInterstitialListener(FileCatActivity fileCatActivity) {
        this.activity = fileCatActivity;
    }

    // onItemClick asks the ad itself whether it loaded, so neither outcome needs work.
    @Override // com.facebook.ads.b_2
    public final void a() {
    }

    @Override // com.facebook.ads.b_2
    public final void b() {
    }
}
