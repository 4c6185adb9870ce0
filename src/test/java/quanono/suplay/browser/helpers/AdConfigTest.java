/*
 * Robolectric checks of AdConfig against values stored through PreferenceUtils: the link-fetch and
 * banner flags, the banner mode, and that no update dialog shows when the stored version is not
 * newer.
 */
package quanono.suplay.browser.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Test
    public void onlyOneMeansOnAndUnsetIsOff() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertFalse(AdConfig.isLinkFetchEnabled(activity));
        // "1" turns link fetching on, while "true" leaves the banner off, so only the string "1"
        // counts as on; getBannerMode is expected to read "1".
        PreferenceUtils.put(activity, "enable_download", "1");
        PreferenceUtils.put(activity, "admob_show_banner", "true");
        assertTrue(AdConfig.isLinkFetchEnabled(activity));
        assertFalse(AdConfig.isAdMobBannerEnabled(activity));
        assertEquals("1", AdConfig.getBannerMode(activity));
    }

    @Test
    public void noUpdateDialogWhileTheStoredVersionIsNotNewer() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A stored app_version of 1 must not count as newer, so checkForUpdate shows no dialog.
        PreferenceUtils.put(activity, "app_version", 1);
        AdConfig.checkForUpdate(activity);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
