package quanono.suplay.browser.activity;

final class FileCatFbAdListener implements com.facebook.ads.b_2 {
    final FileCatActivity activity;

    FileCatFbAdListener(FileCatActivity fileCatActivity) {
        this.activity = fileCatActivity;
    }

    @Override // com.facebook.ads.b_2
    public final void a() {
        if (!this.activity.pendingFlag) {
            this.activity.loadBannerAd();
        }
    }

    @Override // com.facebook.ads.b_2
    public final void b() {
        this.activity.pendingFlag = true;
    }
}
