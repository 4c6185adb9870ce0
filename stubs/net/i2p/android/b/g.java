package net.i2p.android.b;

/**
 * Stand-in for the I2P Android helper's callback (the I2P app is another program, not rebuilt).
 */
public interface g {
    /** The helper is bound to the I2P app. */
    void a();
}
