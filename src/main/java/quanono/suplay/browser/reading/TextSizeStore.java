/*
 * Reads and writes the reading screen's text-size bar position under its own key, apart from the
 * browser's text size; it reads 3 until first saved.
 */
package quanono.suplay.browser.reading;

import android.content.Context;

import quanono.suplay.browser.helpers.PreferenceUtils;

/**
 * Keeps the reading screen's text-size bar value.
 */
public final class TextSizeStore {
    private final Context context;

    public TextSizeStore(Context context) {
        this.context = context;
    }

    public int get() {
        return PreferenceUtils.get(context, "reading_text_size", 3);
    }

    public void save(int progress) {
        PreferenceUtils.put(context, "reading_text_size", progress);
    }
}
