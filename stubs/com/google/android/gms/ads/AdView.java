package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the AdMob banner (ad service, not rebuilt; no network): once loaded with a unit
 * id, it shows a plain placeholder banner.
 */
public class AdView extends TextView {
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFFFD54F);
        setHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
        setVisibility(VISIBLE);
    }

    /** Releases the banner when its screen goes; the placeholder holds nothing more than its view. */
    public void destroy() {
        setVisibility(GONE);
    }
}
