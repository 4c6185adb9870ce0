/*
 * Reads and writes the browser's settings under fixed keys through PreferenceUtils. getInstance
 * builds a new object over the application context on each call, so instances share only the
 * stored values.
 */
package quanono.suplay.browser.preference;

import android.content.Context;

import quanono.suplay.browser.app.BrowserApp;
import quanono.suplay.browser.helpers.PreferenceUtils;

/**
 * The browser's own settings, kept through PreferenceUtils.
 */
public final class BrowserSettings {
    private final Context context;

    private BrowserSettings(Context context) {
        this.context = context;
    }

    public static BrowserSettings getInstance() {
        return new BrowserSettings(BrowserApp.getInstance());
    }

    public boolean getAcceptCookies() {
        // Stored as text; when unset it reads "1", so cookies are accepted by default.
        return PreferenceUtils.get(context, "accept_cookies", "1").equals("1");
    }

    public int getProxyChoice() {
        // Returns -1 when unset, which ProxyHelper.checkForProxy takes as no choice made yet.
        return PreferenceUtils.get(context, "proxy_choice", -1);
    }

    public void setProxyChoice(int choice) {
        PreferenceUtils.put(context, "proxy_choice", choice);
    }

    /** The pages' text size, 0 to 4; 2 is the pages' own size. */
    public int getTextSize() {
        return PreferenceUtils.get(context, "text_size", 2);
    }

    public void setTextSize(int size) {
        PreferenceUtils.put(context, "text_size", size);
    }
}
