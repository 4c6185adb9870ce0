/*
 * Exercises the browser activities under Robolectric. The tests cover url and search entry, tabs
 * and the tab drawer, back handling, the long-press link and image dialogs, history and incognito,
 * and the menu routes to other screens. They also cover toolbar hiding on scroll, the banner and
 * the network receiver. The package-level helpers build an activity, run the main looper, read the
 * current tab's last loaded url and click dialog buttons; BookmarksTest reuses them.
 */
package quanono.suplay.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Transformation;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import quanono.suplay.browser.R;
import quanono.suplay.browser.helpers.PreferenceUtils;
import quanono.suplay.browser.view.BrowserTab;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    static <T extends BrowserActivity> T start(Class<T> type) {
        // setup takes the activity through create, start and resume and makes it visible; idling
        // afterwards runs what it posted while starting.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastUrl(BrowserActivity activity) {
        // The shadow records the last url passed to the WebView's load call, whether or not a page
        // finished.
        return shadowOf(activity.currentTab.getWebView()).getLastLoadedUrl();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int button) {
        // Idles after the click so that work the button posts runs before the caller asserts.
        dialog.getButton(button).performClick();
        idle();
    }

    private static void enter(BrowserActivity activity, String text) {
        // A tap on the toolbar opens a dialog whose view is the text field for a url or search
        // words; the positive button submits it.
        activity.findViewById(R.id.toolbar).performClick();
        AlertDialog dialog = latestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    private static int historyRows(Context context) {
        // Counts rows in the same history database the activity writes, and closes the cursor
        // before returning.
        Cursor cursor = BrowserActivity.openHistory(context).rawQuery("select url from history", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private static void longPress(BrowserActivity activity, int type, String url) {
        WebView webView = activity.currentTab.getWebView();
        // Sets what the WebView reports as under the finger, then calls its long-click listener as
        // a real long press would.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(type, url));
        shadowOf(webView).getOnLongClickListener().onLongClick(webView);
    }

    @Test
    public void urlsAndSearchWordsLoadInTheCurrentTab() {
        MainActivity activity = start(MainActivity.class);
        // A new tab starts on the local bookmarks page.
        assertTrue(lastUrl(activity).endsWith("bookmarks.html"));
        enter(activity, "quanono.example");
        assertEquals("http://quanono.example/", lastUrl(activity));
        enter(activity, "free music");
        // Words become a Google search query, with the space encoded as +.
        assertEquals("https://www.google.com/search?q=free+music", lastUrl(activity));
        enter(activity, "");
        // Empty input loads nothing, so the last url stays.
        assertEquals("https://www.google.com/search?q=free+music", lastUrl(activity));
        // Every entry loaded in the one existing tab.
        assertEquals(1, activity.tabs.size());
    }

    @Test
    public void newTabsOpenFromTheMenuAndTheDrawerSwitchesBack() {
        MainActivity activity = start(MainActivity.class);
        BrowserTab first = activity.currentTab;
        shadowOf(activity).clickMenuItem(R.id.action_new_tab);
        idle();
        assertEquals(2, activity.tabs.size());
        assertNotSame(first, activity.currentTab);
        ListView tabList = (ListView) activity.findViewById(R.id.tab_list);
        // The tab list lives in the left drawer, which is opened first so the test can see the
        // click close it.
        activity.mDrawerLayout.openDrawer(activity.mDrawerLeft);
        // Position 0 is the first tab, which must become current again.
        shadowOf(tabList).performItemClick(0);
        idle();
        assertSame(first, activity.currentTab);
        assertFalse(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerLeft));
    }

    @Test
    public void backClosesAnOpenDrawerAndTheBrowserStays() {
        MainActivity activity = start(MainActivity.class);
        activity.mDrawerLayout.openDrawer(activity.mDrawerRight);
        // With a drawer open, back only closes the drawer.
        activity.onBackPressed();
        assertFalse(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerRight));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAfterTwoPagesGoesBackToTheFirst() {
        MainActivity activity = start(MainActivity.class);
        for (String page : new String[]{"quanono.example", "quanono.example/next"}) {
            enter(activity, page);
            // Robolectric's WebView keeps no history of its own; a real one records each page loaded.
            shadowOf(activity.currentTab.getWebView()).pushEntryToHistory(lastUrl(activity));
        }
        activity.onBackPressed();
        // Back used the WebView's history to return to the first page rather than leave the
        // activity.
        assertEquals("http://quanono.example/", activity.currentTab.getUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linkDialogCopiesOpensHereAndOpensANewTab() {
        MainActivity activity = start(MainActivity.class);
        String link = "http://quanono.example/next";
        longPress(activity, WebView.HitTestResult.SRC_ANCHOR_TYPE, link);
        // In the link dialog, the neutral button copies the link, the positive button opens it in
        // a new tab and the negative button loads it here.
        click(latestDialog(), AlertDialog.BUTTON_NEUTRAL);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        longPress(activity, WebView.HitTestResult.SRC_ANCHOR_TYPE, link);
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, activity.tabs.size());
        // The new tab sits at index 1, after the first tab.
        assertEquals(link, shadowOf(activity.tabs.get(1).getWebView()).getLastLoadedUrl());
        longPress(activity, WebView.HitTestResult.SRC_ANCHOR_TYPE, link);
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(link, lastUrl(activity));
    }

    @Test
    public void imageDialogDownloadsThroughTheDownloadManager() {
        MainActivity activity = start(MainActivity.class);
        longPress(activity, WebView.HitTestResult.IMAGE_TYPE, "http://quanono.example/cat.png");
        // For an image, the neutral button downloads it through DownloadHelper.
        click(latestDialog(), AlertDialog.BUTTON_NEUTRAL);
        android.app.DownloadManager manager = (android.app.DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The toast shows the file name that DownloadHelper guessed from the url.
        assertEquals("cat.png", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabChoicesCloseATabAndClearHistory() {
        MainActivity activity = start(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_new_tab);
        idle();
        ListView tabList = (ListView) activity.findViewById(R.id.tab_list);
        // Long-presses the second tab's row; the dialog's first item closes that tab.
        tabList.getOnItemLongClickListener().onItemLongClick(tabList, null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals(1, activity.tabs.size());
        // With that tab gone, the remaining tab becomes current.
        assertSame(activity.tabs.get(0), activity.currentTab);

        // Makes later loads in this WebView run the page-start and page-finish callbacks; without
        // it, the entered page would never reach the tab's onPageFinished.
        shadowOf(activity.currentTab.getWebView()).performSuccessfulPageLoadClientCallbacks();
        enter(activity, "http://quanono.example/seen");
        assertEquals(1, historyRows(activity));
        tabList.getOnItemLongClickListener().onItemLongClick(tabList, null, 0, 0);
        // The second item clears history: the stored rows go, and the WebView's own back list is
        // cleared too.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, historyRows(activity));
        assertTrue(shadowOf(activity.currentTab.getWebView()).wasClearHistoryCalled());
    }

    @Test
    public void incognitoKeepsNoHistoryNorCookiesAndExitClosesOnlyIt() {
        // Kept as a controller so the main activity can be paused and resumed after incognito
        // closes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(CookieManager.getInstance().acceptCookie());
        shadowOf(main).clickMenuItem(R.id.action_incognito);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Built from the intent the menu started, as the system would build it.
        IncognitoActivity incognito = Robolectric.buildActivity(IncognitoActivity.class, intent).setup().get();
        idle();
        // CookieManager is process-wide, so incognito turning cookies off shows through the same
        // getter.
        assertFalse(CookieManager.getInstance().acceptCookie());
        shadowOf(incognito.currentTab.getWebView()).performSuccessfulPageLoadClientCallbacks();
        enter(incognito, "http://quanono.example/secret");
        // The page loaded and its callbacks ran, yet incognito stored no history row.
        assertEquals(0, historyRows(incognito));
        shadowOf(incognito).clickMenuItem(R.id.action_exit);
        assertTrue(incognito.isFinishing());
        assertFalse(main.isFinishing());
        controller.pause().resume();
        // Resuming the main activity must turn cookies back on, since incognito left them off.
        assertTrue(CookieManager.getInstance().acceptCookie());
    }

    @Test
    public void menuOpensDownloadsAndReadingWithTheCurrentPage() {
        MainActivity activity = start(MainActivity.class);
        enter(activity, "http://quanono.example/page");
        shadowOf(activity).clickMenuItem(R.id.action_downloads);
        Intent downloads = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), downloads.getComponent().getClassName());
        // The downloads screen gets the current page's url under the current_link extra.
        assertEquals("http://quanono.example/page", downloads.getStringExtra("current_link"));
        shadowOf(activity).clickMenuItem(R.id.action_reading);
        assertEquals(ReadingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingHidesAndShowsTheToolbar() {
        MainActivity activity = start(MainActivity.class);
        WebView webView = activity.currentTab.getWebView();
        View toolbar = activity.mToolbarLayout;
        // Scrolling down 300 px starts the toolbar's hide animation.
        webView.scrollTo(0, 300);
        ToolbarHideAnimation hide = (ToolbarHideAnimation) toolbar.getAnimation();
        // Applying the animation at time 1 jumps to its end state without waiting for frames.
        hide.applyTransformation(1f, new Transformation());
        // At the end, the toolbar sits one toolbar height above its place and the page stays at 0.
        assertEquals(-hide.toolbarHeight, toolbar.getTranslationY(), 0.01f);
        assertEquals(0f, webView.getTranslationY(), 0.01f);
        // Scrolling back up to 100 starts the show animation.
        webView.scrollTo(0, 100);
        ToolbarShowAnimation show = (ToolbarShowAnimation) toolbar.getAnimation();
        show.applyTransformation(1f, new Transformation());
        assertEquals(0f, toolbar.getTranslationY(), 0.01f);
        assertEquals(show.toolbarHeight, webView.getTranslationY(), 0.01f);
        // A positive height keeps the two checks above from passing with everything at 0.
        assertTrue(show.toolbarHeight > 0);
    }

    @Test
    public void mainBannerShowsWhenTheConfigAsks() {
        // With the preference unset, no banner view is made.
        assertEquals(null, start(MainActivity.class).facebookAd);
        // The stored flag "1" asks the main screen for a banner, and a fresh activity reads it at
        // start.
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "show_ad_main", "1");
        MainActivity activity = start(MainActivity.class);
        assertTrue(activity.facebookAdLoaded);
        assertEquals(View.VISIBLE, activity.facebookAd.getVisibility());
    }

    @Test
    public void networkChangesReachTheRegisteredReceiver() {
        MainActivity activity = start(MainActivity.class);
        // Looks through the application-level registrations for a NetworkStateReceiver whose
        // filter includes the connectivity action.
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof NetworkStateReceiver
                        && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));
    }
}
