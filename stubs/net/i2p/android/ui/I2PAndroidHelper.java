package net.i2p.android.b;

import android.app.Activity;

/**
 * Stand-in for the I2P Android helper (the I2P app is another program, not rebuilt): binding
 * succeeds at once, and a start request marks I2P as running.
 */
public class a {
    private boolean running;

    /** Binds to the I2P app and tells the callback. */
    public void a(g callback) {
        callback.a();
    }

    /** Asks the I2P app to start. */
    public void b(Activity activity) {
        running = true;
    }

    /** Whether I2P is running. */
    public boolean c() {
        return running;
    }
}
