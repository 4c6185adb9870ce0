package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network ad listener (ad service, not rebuilt).
 */
public interface AdListener {
    /** The ad failed to load. */
    void onError();

    /** The ad loaded. */
    void onAdLoaded();
}
