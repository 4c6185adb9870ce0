/*
 * Lets DownloadActivity show its interstitial if one is due each time its ViewPager selects a
 * page.
 */
package quanono.suplay.browser.activity;

import android.support.v4.view.ViewPager;

final class DownloadPageChangeListener implements ViewPager.OnPageChangeListener {
    final DownloadActivity activity;

    DownloadPageChangeListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.showInterstitialIfDue();
    }
}
