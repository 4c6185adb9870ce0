package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network ad size (ad service, not rebuilt).
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
