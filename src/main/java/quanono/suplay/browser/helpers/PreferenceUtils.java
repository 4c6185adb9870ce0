/*
 * Thin wrappers over one SharedPreferences file, with an int and a String overload for both
 * writing and reading; AdConfig and the listeners keep all their settings and counters here.
 */
package quanono.suplay.browser.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value lives in the private "quanono_coccoc" preferences file.
 */
public final class PreferenceUtils {

    public static void put(Context context, String key, int val) {
        SharedPreferences.Editor editor = context.getSharedPreferences("quanono_coccoc", Context.MODE_PRIVATE).edit();
        editor.putInt(key, val);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    public static void put(Context context, String key, String val) {
        SharedPreferences.Editor editor = context.getSharedPreferences("quanono_coccoc", Context.MODE_PRIVATE).edit();
        editor.putString(key, val);
        editor.commit();
    }

    /**
     * Returns default_value when the key is absent; a key written as a String throws
     * ClassCastException here, and the reverse holds for the String overload.
     */
    public static int get(Context context, String key, int default_value) {
        SharedPreferences prefs = context.getSharedPreferences("quanono_coccoc", Context.MODE_PRIVATE);
        return prefs.getInt(key, default_value);
    }

    public static String get(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("quanono_coccoc", Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

}
