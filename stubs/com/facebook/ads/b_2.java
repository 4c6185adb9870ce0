package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network ad listener (ad service, not rebuilt).
 */
public interface b_2 {
    /** The ad failed to load. */
    void a();

    /** The ad loaded. */
    void b();
}
