/*
 * Reads ad, update and cross-promotion settings from PreferenceUtils and turns some of them into
 * dialogs. Flag getters compare a stored string with "1", id getters return stored strings with
 * fixed defaults, and the two frequency getters return stored ints. checkForUpdate compares a
 * stored version with the installed versionCode and may show an update prompt whose button runs
 * UpdateListener. showMoreAppDialog keeps a call counter in the same preferences file and, on the
 * right count, shows a prompt whose buttons run OpenMoreAppListener or ResetMoreAppListener, both
 * of which set that counter back to 0.
 */
package quanono.suplay.browser.helpers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

import quanono.suplay.browser.R;

public final class AdConfig {

    /**
     * Returns the stored banner unit id, or the fixed placeholder when the key has never been
     * written.
     */
    public static String getBannerAdUnitId(Context context) {
        return PreferenceUtils.get(context, "admob_banner_id", "YOUR_ADMOB_BANNER_ID");
    }

    /**
     * Asks the package manager for the named package; a thrown NameNotFoundException is the only
     * path to false.
     */
    static boolean isPackageInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reports whether some activity accepted the intent instead of letting
     * ActivityNotFoundException escape; the two store listeners use a false result to retry with a
     * second URI.
     */
    public static boolean startActivitySafely(Intent intent, Context context) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Each flag getter in this class is on only when the stored string is exactly "1"; a missing
     * key reads as "0", so every flag defaults to off.
     */
    public static boolean isFacebookMode(Context context) {
        return PreferenceUtils.get(context, "show_all_fb", "0").equals("1");
    }

    public static boolean isShowAdMain(Context context) {
        return PreferenceUtils.get(context, "show_ad_main", "0").equals("1");
    }

    public static boolean isAdMobInterstitialEnabled(Context context) {
        return PreferenceUtils.get(context, "admob_show_popup", "0").equals("1");
    }

    public static boolean isAdMobBannerEnabled(Context context) {
        return PreferenceUtils.get(context, "admob_show_banner", "0").equals("1");
    }

    public static boolean isAdMobMode(Context context) {
        boolean admob_show_all;
        // A NullPointerException from the read, for example from a null context, becomes false
        // instead of propagating.
        try {
            admob_show_all = PreferenceUtils.get(context, "admob_show_all", "0").equals("1");
        } catch (NullPointerException ignored) {
            admob_show_all = false;
        }
        return admob_show_all;
    }

    public static String getAdMobInterstitialUnitId(Context context) {
        return PreferenceUtils.get(context, "admob_popup_id", "YOUR_ADMOB_POPUP_ID");
    }

    public static int getAdMobInterstitialFrequency(Context context) {
        // Read with the int overload, so the key must have been written as an int; the default is
        // 6.
        return PreferenceUtils.get(context, "admob_popup_freq", 6);
    }

    public static String getFacebookBannerId(Context context) {
        return PreferenceUtils.get(context, "fb_banner_id_3", "YOUR_FB_BANNER_ID");
    }

    public static String getFacebookInterstitialId(Context context) {
        return PreferenceUtils.get(context, "fb_popup_id", "YOUR_FB_POPUP_ID");
    }

    public static boolean isFacebookBannerEnabled(Context context) {
        return PreferenceUtils.get(context, "fb_show_banner", "0").equals("1");
    }

    public static boolean isFacebookInterstitialEnabled(Context context) {
        return PreferenceUtils.get(context, "fb_show_popup", "0").equals("1");
    }

    public static String getBannerMode(Context context) {
        return PreferenceUtils.get(context, "admob_or_fb", "1");
    }

    public static int getFacebookInterstitialFrequency(Context context) {
        return PreferenceUtils.get(context, "fb_popup_freq", 6);
    }

    public static boolean isLinkFetchEnabled(Context context) {
        return PreferenceUtils.get(context, "enable_download", "0").equals("1");
    }

    public static String getMoreAppId(Context context) {
        // Falls back to this app's own package name, which also feeds isPackageInstalled in
        // showMoreAppDialog and the store link in OpenMoreAppListener.
        return PreferenceUtils.get(context, "more_app_id", context.getPackageName());
    }

    public static void checkForUpdate(Context context) {
        // Stored target version, default 1, so an unset key prompts only when the installed
        // versionCode is below 1.
        int appVersion = PreferenceUtils.get(context, "app_version", 1);

        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The prompt appears only when the stored version is strictly higher, e.g. stored 5
        // against installed 4; equal values show nothing.
        if (appVersion > pInfo.versionCode) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.action_update))
                    .setMessage(context.getResources().getString(R.string.message_update))
                    .setPositiveButton(android.R.string.yes, new UpdateListener(context));

            // A stored force_update of exactly 1 omits the Later button, leaving only the update
            // button; any other value, including the default 0, keeps both.
            int force_update = PreferenceUtils.get(context, "force_update", 0);
            boolean cancelAble = force_update != 1;
            if (cancelAble) {
                builder.setNegativeButton(R.string.later, new LaterListener());
            }
            Dialog dialog = builder.create();
            dialog.show();
            // Disables back-press and outside-touch dismissal, so the dialog closes only through
            // one of its buttons.
            dialog.setCancelable(false);
        }
    }

    public static void showMoreAppDialog(Context context) {
        boolean isShowMoreApp;
        isShowMoreApp = PreferenceUtils.get(context, "more_app", "0").equals("1");
        // With more_app_id unset, getMoreAppId returns this app's own package, which is installed,
        // so the prompt cannot appear until a different id is stored.
        if (isShowMoreApp && !isPackageInstalled(context, getMoreAppId(context))) {
            // Counter defaults to 8 and only a value of exactly 10 shows the prompt: from the
            // default the first call stores 9, the second 10, and the third shows the dialog
            // without changing the counter. Either button resets it to 0, after which ten calls
            // increment it and the eleventh shows the prompt again.
            int countMoreApp = PreferenceUtils.get(context, "count_more_app", 8);
            if (countMoreApp == 10) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.alert_more_app))
                        .setMessage(context.getResources().getString(R.string.alert_more_app_message_start)
                                + " "
                                + PreferenceUtils.get(context, "more_app_name", context.getPackageName())
                                + " "
                                + context.getResources().getString(R.string.alert_more_app_message_end))
                        .setPositiveButton(R.string.yes, new OpenMoreAppListener(context))
                        .setNegativeButton(R.string.action_no, new ResetMoreAppListener(context));
                Dialog dialog = builder.create();
                dialog.show();
                dialog.setCancelable(false);
            } else {
                countMoreApp ++;
                PreferenceUtils.put(context, "count_more_app", countMoreApp);
            }
        }
    }
}
