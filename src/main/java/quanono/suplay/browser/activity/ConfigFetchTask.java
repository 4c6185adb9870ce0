/*
 * Downloads a JSON configuration on a background thread, copies its update, ad, download and
 * more-app settings into preferences, and then replaces the loading screen with MainActivity.
 * fetchConfig reads the address from the config_url preference and returns the raw body, or an
 * empty string on a URL or I/O error. onPostExecute, on the UI thread, parses that text. Whether
 * the body is empty, malformed or complete, the LoadSettingActivity is finished and MainActivity
 * started, so a failed fetch still leads to the main screen.
 */
package quanono.suplay.browser.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import quanono.suplay.browser.helpers.PreferenceUtils;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

final class ConfigFetchTask extends AsyncTask<Void, Void, String> {
    final LoadSettingActivity activity;
    Context context;

    public ConfigFetchTask(LoadSettingActivity loadSettingActivity, Context context) {
        this.activity = loadSettingActivity;
        this.context = context;
    }

    /**
     * Joins the response lines with no separators, because readLine drops line endings; for JSON
     * that is harmless, since newlines are only whitespace. Returns an empty string rather than
     * null on failure, and onPostExecute calls length() on the result.
     */
    private String fetchConfig() {
        String strConfig = "";
        // A stored config_url preference overrides the built-in default address.
        String linkConfig = PreferenceUtils.get(context, "config_url", "http://appconfig.example/rocket/config.json");
        try {
            StringBuilder sb = new StringBuilder();
            URLConnection conn = new URL(linkConfig).openConnection();
            // Connect and read each wait at most 15000 ms, so a stalled server ends in an
            // IOException and the empty-string path instead of blocking the task indefinitely.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            br.close();
            return sb.toString();
        } catch (MalformedURLException e) {
            return strConfig;
        } catch (IOException e) {
            return strConfig;
        }
    }

    @Override
    protected final String doInBackground(Void... params) {
        return fetchConfig();
    }

    @Override
    protected final void onPostExecute(String str) {
        super.onPostExecute(str);
        // An empty body means the fetch failed; the else branch skips parsing and goes straight to
        // MainActivity.
        if (str.length() > 0) {
            try {
                // Every value is read and converted before any preference is written, so a missing
                // section or a bad number throws before the first put and leaves the stored
                // settings as they were.
                JSONObject jsonConfig = (JSONObject) new JSONParser().parse(str);
                JSONObject update = (JSONObject) jsonConfig.get("update");
                JSONObject facebook = (JSONObject) jsonConfig.get("facebook");
                JSONObject admob = (JSONObject) jsonConfig.get("admob");
                JSONObject moreApp = (JSONObject) jsonConfig.get("more_app");
                String enableDownload = (String) jsonConfig.get("enable_download");
                String showAdMain = (String) jsonConfig.get("show_ad_main");
                String admobOrFb = (String) jsonConfig.get("admob_or_fb");
                // Numeric fields must arrive as JSON strings, for example "version": "12", which
                // parses to 12. A bare JSON number would be a Long and fail the String cast with
                // ClassCastException, and a missing key reaches parseInt(null), which throws
                // NumberFormatException.
                int appVersion = Integer.parseInt((String) update.get("version"));
                int forceUpdate = Integer.parseInt((String) update.get("force_update"));
                String storeUrl = (String) update.get("store_url");
                String storeAppId = (String) update.get("store_app_id");
                String admobShowAll = (String) admob.get("show_all");
                String admobBannerId = (String) admob.get("banner_id");
                String admobPopupId = (String) admob.get("popup_id");
                String admobShowPopup = (String) admob.get("show_popup");
                String admobShowBanner = (String) admob.get("show_banner");
                String admobAppExit = (String) admob.get("app_exit");
                String admobAppOpen = (String) admob.get("app_open");
                int admobPopupFreq = Integer.parseInt((String) admob.get("frequent"));
                String fbShowAll = (String) facebook.get("show_all");
                String fbBannerId = (String) facebook.get("banner_id");
                String fbBannerId2 = (String) facebook.get("banner_id_2");
                String fbBannerId3 = (String) facebook.get("banner_id_3");
                String fbBannerId4 = (String) facebook.get("banner_id_4");
                String fbBannerId5 = (String) facebook.get("banner_id_5");
                String fbNativeId = (String) facebook.get("native_id");
                String fbPopupId = (String) facebook.get("popup_id");
                String fbShowPopup = (String) facebook.get("show_popup");
                String fbShowBanner = (String) facebook.get("show_banner");
                String fbShowNative = (String) facebook.get("show_native");
                int fbPopupFreq = Integer.parseInt((String) facebook.get("frequent"));
                String showMoreApp = (String) moreApp.get("show_more_app");
                String moreAppId = (String) moreApp.get("more_app_id");
                String moreAppUrl = (String) moreApp.get("more_app_url");
                String moreAppName = (String) moreApp.get("more_app_name");
                // Some keys are renamed on the way into preferences: more_app.show_more_app is
                // saved as more_app, facebook.show_all as show_all_fb, and each section's frequent
                // as admob_popup_freq or fb_popup_freq.
                PreferenceUtils.put(context, "admob_app_exit", admobAppExit);
                PreferenceUtils.put(context, "admob_app_open", admobAppOpen);
                PreferenceUtils.put(context, "admob_banner_id", admobBannerId);
                PreferenceUtils.put(context, "admob_popup_id", admobPopupId);
                PreferenceUtils.put(context, "admob_show_popup", admobShowPopup);
                PreferenceUtils.put(context, "admob_show_banner", admobShowBanner);
                PreferenceUtils.put(context, "admob_popup_freq", admobPopupFreq);
                PreferenceUtils.put(context, "admob_show_all", admobShowAll);
                PreferenceUtils.put(context, "admob_or_fb", admobOrFb);
                PreferenceUtils.put(context, "show_ad_main", showAdMain);
                PreferenceUtils.put(context, "enable_download", enableDownload);
                PreferenceUtils.put(context, "store_url", storeUrl);
                PreferenceUtils.put(context, "store_app_id", storeAppId);
                PreferenceUtils.put(context, "app_version", appVersion);
                PreferenceUtils.put(context, "force_update", forceUpdate);
                PreferenceUtils.put(context, "more_app", showMoreApp);
                PreferenceUtils.put(context, "more_app_id", moreAppId);
                PreferenceUtils.put(context, "more_app_name", moreAppName);
                PreferenceUtils.put(context, "more_app_url", moreAppUrl);
                PreferenceUtils.put(context, "fb_banner_id", fbBannerId);
                PreferenceUtils.put(context, "fb_banner_id_2", fbBannerId2);
                PreferenceUtils.put(context, "fb_banner_id_3", fbBannerId3);
                PreferenceUtils.put(context, "fb_banner_id_4", fbBannerId4);
                PreferenceUtils.put(context, "fb_banner_id_5", fbBannerId5);
                PreferenceUtils.put(context, "fb_native_id", fbNativeId);
                PreferenceUtils.put(context, "fb_popup_id", fbPopupId);
                PreferenceUtils.put(context, "fb_show_banner", fbShowBanner);
                PreferenceUtils.put(context, "fb_show_native", fbShowNative);
                PreferenceUtils.put(context, "fb_show_popup", fbShowPopup);
                PreferenceUtils.put(context, "show_all_fb", fbShowAll);
                PreferenceUtils.put(context, "fb_popup_freq", fbPopupFreq);
            } catch (ParseException | NullPointerException | ClassCastException | NumberFormatException e) {
                return;
            } finally {
                // The main screen is opened whether or not the config could be read
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                this.activity.finish();
            }
        } else {
            // Same hand-off as the finally block, for the case where there was nothing to parse.
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
        }
    }
}
