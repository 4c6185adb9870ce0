package net.i2p.android.ui;

import android.app.Activity;

/**
 * Stand-in for the I2P Android helper (the I2P app is another program, not rebuilt): binding
 * succeeds at once, and a start request marks I2P as running.
 */
public class I2PAndroidHelper {
    private boolean running;

    /** Told when the helper is bound to the I2P app. */
    public interface Callback {
        void onI2PAndroidBound();
    }

    /** Binds to the I2P app and tells the callback. */
    public void bind(Callback callback) {
        callback.onI2PAndroidBound();
    }

    /** Asks the I2P app to start. */
    public void requestI2PAndroidStart(Activity activity) {
        running = true;
    }

    public boolean isI2PAndroidRunning() {
        return running;
    }
}
