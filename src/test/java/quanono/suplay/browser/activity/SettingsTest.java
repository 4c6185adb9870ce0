/*
 * Robolectric tests of the settings reached from MainActivity's menu: the settings screen's action
 * bar, text size reaching the tabs' web views, the size preview, the three proxy choices with the
 * system properties they set, and the prompt shown when a proxy app is installed. Helpers from
 * BrowserActivityTest start activities, idle and press dialog buttons. openSetting launches
 * SettingsActivity from the intent MainActivity started, then clicks a row of the preference list.
 * Proxy settings live in process-wide system properties, so clearProxy wipes them after every
 * test.
 */
package quanono.suplay.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quanono.suplay.browser.activity.BrowserActivityTest.click;
import static quanono.suplay.browser.activity.BrowserActivityTest.idle;
import static quanono.suplay.browser.activity.BrowserActivityTest.latestDialog;
import static quanono.suplay.browser.activity.BrowserActivityTest.start;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import quanono.suplay.browser.R;
import quanono.suplay.browser.preference.BrowserSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * System properties belong to the whole process, so clearing them keeps one test's proxy from
     * showing up in another's assertions.
     */
    @After
    public void clearProxy() {
        for (String key : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(key);
        }
    }

    /**
     * Position is a row of the settings fragment's list: the tests use 0 for the text-size dialog
     * and 1 for the proxy dialog. Robolectric only records a started intent, so the activity is
     * built from it by hand. Each idle lets the fragment and then the dialog appear.
     */
    private static void openSetting(MainActivity main, int position) {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        ListView list = settings.getFragmentManager().findFragmentById(android.R.id.content)
                .getView().findViewById(android.R.id.list);
        shadowOf(list).performItemClick(position);
        idle();
    }

    /**
     * The text-size dialog's view is expected to be a LinearLayout holding the bar first and the
     * preview second.
     */
    private static SeekBar textSizeBar(MainActivity main) {
        openSetting(main, 0);
        return (SeekBar) ((LinearLayout) shadowOf(latestDialog()).getView()).getChildAt(0);
    }

    private static int choice() {
        return BrowserSettings.getInstance().getProxyChoice();
    }

    private static void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void actionBarShowsTheTitleAndUpClosesTheScreen() {
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Settings", settings.getActionBar().getTitle().toString());
        // Masks the display options to check that the up arrow shows; clicking android.R.id.home
        // must then finish the screen.
        assertTrue((settings.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void textSizeSetInSettingsReachesTheTabsWhenTheBrowserResumes() {
        // The controller is kept so the test can pause and resume MainActivity around the settings
        // change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Zoom starts at 100 percent. Progress 4 is expected to give 150, and only after the
        // resume, not when OK is clicked.
        assertEquals(100, main.currentTab.getWebView().getSettings().getTextZoom());
        controller.pause();
        textSizeBar(main).setProgress(4);
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        controller.resume();
        assertEquals(150, main.currentTab.getWebView().getSettings().getTextZoom());
    }

    @Test
    public void previewFollowsTheBar() {
        SeekBar bar = textSizeBar(start(MainActivity.class));
        TextView preview = (TextView) ((LinearLayout) bar.getParent()).getChildAt(1);
        // The preview starts at 16 px and must drop to 8 px at progress 0.
        assertEquals(16f, preview.getTextSize(), 0.01f);
        bar.setProgress(0);
        assertEquals(8f, preview.getTextSize(), 0.01f);
    }

    @Test
    public void eachProxyChoiceIsStoredAndApplied() {
        MainActivity main = start(MainActivity.class);
        // Indexed by choice: 0 expects no port, 1 expects 8118 and 2 expects 4444. The order 1, 2,
        // 0 ends on 0, so the last pass checks that going back to no proxy clears the port.
        String[] ports = {null, "8118", "4444"};
        for (int i : new int[]{1, 2, 0}) {
            openSetting(main, 1);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            idle();
            assertEquals(i, choice());
            assertEquals(ports[i], System.getProperty("https.proxyPort"));
        }
        // After the final choice 0, the http host must be unset as well.
        assertNull(System.getProperty("http.proxyHost"));
    }

    @Test
    public void promptWhenAProxyAppIsInstalled() {
        // With the I2P package installed, MainActivity is expected to prompt at start; Cancel must
        // store choice 0 and leave the port unset.
        install("net.i2p.android");
        start(MainActivity.class);
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, choice());
        assertNull(System.getProperty("http.proxyPort"));
        BrowserSettings.getInstance().setProxyChoice(-1);
        install("org.torproject.android");
        start(MainActivity.class);
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, choice());
        assertEquals("127.0.0.1", System.getProperty("http.proxyHost"));
        assertEquals("8118", System.getProperty("http.proxyPort"));
    }

    @Test
    public void i2pChosenIsAskedToStartOnceBound() {
        // With I2P chosen before start, the helper is expected to report I2P running and the port
        // to be 4444.
        BrowserSettings.getInstance().setProxyChoice(2);
        MainActivity main = start(MainActivity.class);
        assertTrue(main.proxyHelper.i2pHelper.isI2PAndroidRunning());
        assertEquals("4444", System.getProperty("http.proxyPort"));
    }
}
