package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad listener (ad service, not rebuilt).
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
