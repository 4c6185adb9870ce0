package quanono.suplay.browser.activity;

final class ReadingFbAdListener implements com.facebook.ads.AdListener {
    final ReadingActivity activity;

    ReadingFbAdListener(ReadingActivity readingActivity) {
        this.activity = readingActivity;
    }

    @Override
    public final void onError() {
        if (!this.activity.fbAdLoaded) {
            this.activity.loadBannerAd();
        }
    }

    @Override
    public final void onAdLoaded() {
        this.activity.fbAdLoaded = true;
    }
}
