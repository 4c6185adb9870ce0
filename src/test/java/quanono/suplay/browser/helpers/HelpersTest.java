/*
 * Robolectric tests of small helpers: UrlUtils turning typed text into a URL or a search,
 * NetworkUtils host trimming, colour blending and network checks, and ThemeUtils reading the
 * accent colour from the app theme.
 */
package quanono.suplay.browser.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import quanono.suplay.browser.R;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * %s marks where the query goes; the expected results show a space becoming +.
     */
    private static final String SEARCH = "https://search.example/?q=%s";

    @Test
    public void resolveUrlKeepsUrlsGuessesHostsAndSearchesWords() {
        assertEquals("https://quanono.example/a", UrlUtils.resolveUrl(" HTTPS://quanono.example/a ", SEARCH));
        assertEquals("http://quanono.example/", UrlUtils.resolveUrl("quanono.example", SEARCH));
        assertEquals("https://search.example/?q=free+music", UrlUtils.resolveUrl("free music", SEARCH));
    }

    @Test
    public void getHostDropsPathAndWwwButKeepsHttps() {
        assertEquals("quanono.example", NetworkUtils.getHost("http://www.quanono.example/page?x=1"));
        assertEquals("https://www.quanono.example", NetworkUtils.getHost("https://www.quanono.example/page"));
        assertEquals("", NetworkUtils.getHost(null));
    }

    @Test
    public void blendColorsWeighsTheFirstColor() {
        // The ratio weighs the first colour. At 0.5 the channels FF, 80 and 40 become 7F, 40 and
        // 20; FF giving 7F shows halves are truncated, and alpha stays FF. At 0 the result is the
        // second colour.
        assertEquals(0xFF7F4020, NetworkUtils.blendColors(0xFFFF8040, 0xFF000000, 0.5f));
        assertEquals(0xFF0000FF, NetworkUtils.blendColors(0xFFFF0000, 0xFF0000FF, 0f));
    }

    @Test
    public void isNetworkAvailableFollowsTheConnectivity() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default connectivity must count as available. Then Wi-Fi, mobile and the
        // active network are all set to disconnected.
        assertTrue(NetworkUtils.isNetworkAvailable(context));
        NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, down);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, down);
        shadowOf(cm).setActiveNetworkInfo(down);
        assertFalse(NetworkUtils.isNetworkAvailable(context));
    }

    @Test
    public void accentColorComesFromTheAppTheme() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The theme is set after setup, and the accent read from it must equal the accent colour
        // resource.
        activity.setTheme(R.style.AppTheme);
        assertEquals(activity.getColor(R.color.accent), ThemeUtils.getAccentColor(activity));
    }
}
