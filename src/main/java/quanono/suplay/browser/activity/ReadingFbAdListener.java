package quanono.suplay.browser.activity;

final class ReadingFbAdListener implements com.facebook.ads.b_2 {
    final ReadingActivity activity;

    ReadingFbAdListener(ReadingActivity readingActivity) {
        this.activity = readingActivity;
    }

    @Override // com.facebook.ads.b_2
    public final void a() {
        if (!this.activity.fbAdLoaded) {
            this.activity.loadBannerAd();
        }
    }

    @Override // com.facebook.ads.b_2
    public final void b() {
        this.activity.fbAdLoaded = true;
    }
}
