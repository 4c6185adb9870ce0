/*
 * Tests LoadSettingActivity, which fetches a JSON config from the address in the "config_url"
 * preference, stores its values in preferences, then starts MainActivity and finishes. launch
 * serves a body from a stub server, or points at a closed port when the body is null, and polls
 * until the next screen is started. open builds MainActivity from that intent so tests can check
 * the update and promotion dialogs driven by the stored values. Preferences carry over between
 * launches within a test, which the promotion test relies on.
 */
package quanono.suplay.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quanono.suplay.browser.activity.BrowserActivityTest.click;
import static quanono.suplay.browser.activity.BrowserActivityTest.idle;
import static quanono.suplay.browser.activity.BrowserActivityTest.latestDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quanono.suplay.browser.helpers.PreferenceUtils;

import java.net.ServerSocket;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoadSettingActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Only the version, force_update and show_more_app values vary; every other section is fixed
     * and complete.
     */
    private static String config(String version, String force, String moreApp) {
        return "{\"update\":{\"version\":\"" + version + "\",\"force_update\":\"" + force + "\",\"store_url\":\"https://store.example/q\","
                + "\"store_app_id\":\"q.app\"},\"admob\":{\"show_all\":\"1\",\"banner_id\":\"ab\",\"popup_id\":\"ap\",\"show_popup\":\"1\","
                + "\"show_banner\":\"1\",\"app_exit\":\"0\",\"app_open\":\"0\",\"frequent\":\"4\"},\"facebook\":{\"show_all\":\"0\","
                + "\"banner_id\":\"f1\",\"banner_id_2\":\"f2\",\"banner_id_3\":\"f3\",\"banner_id_4\":\"f4\",\"banner_id_5\":\"f5\","
                + "\"native_id\":\"fn\",\"popup_id\":\"fp\",\"show_popup\":\"0\",\"show_banner\":\"1\",\"show_native\":\"0\",\"frequent\":\"5\"},"
                + "\"more_app\":{\"show_more_app\":\"" + moreApp + "\",\"more_app_id\":\"absent.app\",\"more_app_url\":\"https://store.example/m\","
                + "\"more_app_name\":\"More\"},\"enable_download\":\"1\",\"show_ad_main\":\"0\",\"admob_or_fb\":\"2\"}";
    }

    /** Serves body as config.json (null: a closed port), runs the launcher and returns the screen it opens. */
    private Intent launch(String body) throws Exception {
        HttpServer server = null;
        if (body == null) {
            // Binds a free port and closes it at once, so the address has nothing listening.
            try (ServerSocket socket = new ServerSocket(0)) {
                PreferenceUtils.put(app, "config_url", "http://127.0.0.1:" + socket.getLocalPort() + "/config.json");
            }
        } else {
            Files.write(folder.getRoot().toPath().resolve("config.json"), body.getBytes("UTF-8"));
            server = StubServer.start(0, folder.getRoot());
            PreferenceUtils.put(app, "config_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json");
        }
        Activity activity = Robolectric.buildActivity(LoadSettingActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        Intent next;
        // Polls for up to 10 seconds, sleeping 20 ms and idling the main looper between checks,
        // since the start only follows the fetch.
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
        if (server != null) {
            server.stop(0);
        }
        // MainActivity must start and the launcher finish whatever the config outcome, failures
        // included.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return next;
    }

    private static MainActivity open(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void servedConfigIsStoredAndMainActivityStarts() throws Exception {
        launch(config("1", "0", "0"));
        // Nested values land under flat keys, such as admob.banner_id as admob_banner_id, and the
        // frequent string "4" is read back as the int 4.
        assertEquals("ab", PreferenceUtils.get(app, "admob_banner_id", ""));
        assertEquals("2", PreferenceUtils.get(app, "admob_or_fb", ""));
        assertEquals("1", PreferenceUtils.get(app, "enable_download", ""));
        assertEquals(4, PreferenceUtils.get(app, "admob_popup_freq", 0));
    }

    @Test
    public void deadAddressAndMalformedOrIncompleteConfigStoreNothing() throws Exception {
        // A closed port, HTML, JSON missing most sections and a full config whose version is "x"
        // must each leave enable_download unset and app_version at -1, so a non-numeric version
        // keeps even the valid enable_download from being stored.
        launch(null);
        launch("<html>not a config</html>");
        launch("{\"update\":{\"version\":\"2\",\"force_update\":\"0\"}}");
        launch(config("x", "0", "0"));
        assertNull(PreferenceUtils.get(app, "enable_download", null));
        assertEquals(-1, PreferenceUtils.get(app, "app_version", -1));
    }

    @Test
    public void newerVersionAsksForTheUpdateWithLaterUnlessForced() throws Exception {
        // Version "2" brings the update dialog while version "1" in the promotion test shows none;
        // Yes opens the market link for store_app_id, and force_update "1" hides the Later button.
        MainActivity main = open(launch(config("2", "0", "0")));
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=q.app", started(main));

        open(launch(config("2", "1", "0")));
        dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void promotionShowsOnTheThirdOpenAndButtonsResetIt() throws Exception {
        // With show_more_app "1" the first two opens show no dialog and the third does; Yes opens
        // the market link for more_app_id and resets count_more_app to 0.
        Intent intent = launch(config("1", "0", "1"));
        open(intent);
        open(intent);
        assertNull(latestDialog());
        MainActivity main = open(intent);
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=absent.app", started(main));
        assertEquals(0, PreferenceUtils.get(app, "count_more_app", -1));

        // A count of 10 still shows the dialog on the next open, and No resets the count to 0 as
        // well.
        PreferenceUtils.put(app, "count_more_app", 10);
        open(intent);
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, PreferenceUtils.get(app, "count_more_app", -1));
    }
}
