package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad request (ad service, not rebuilt): carries nothing.
 */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
