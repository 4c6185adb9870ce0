package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad size (ad service, not rebuilt): a banner's height in dp.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
