/*
 * Robolectric tests that drive DownloadActivity against a local stub HTTP server serving pages out
 * of a temporary folder. Each test opens the activity with a "current_link" extra and waits with
 * await until the link tab's list settles. It then taps the option popups of rows and checks both
 * the file_download table and the shadowed DownloadManager. setUp writes the album page, starts
 * the server on a free port and stores the preferences the activity reads when it is created, so
 * it must run before the activity is built; tearDown stops the server.
 */
package quanono.suplay.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import quanono.suplay.browser.R;
import quanono.suplay.browser.helpers.DatabaseHelper;
import quanono.suplay.browser.helpers.PreferenceUtils;
import quanono.suplay.browser.model.DownloadItem;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Registers stats for external storage (100 blocks, 50 free, 50 available) so storage
        // readings have values under Robolectric.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50);
        File page = new File(folder.newFolder("chiasenhac.com"), "album.html");
        // Three anchors: a named mp3 relative to the page, an unnamed mp4 under a root-absolute
        // path and a plain HTML link; the tests expect only the first two as rows.
        Files.writeString(page.toPath(), "<a href='song.mp3'>Song</a> <a href='/v/clip.mp4'></a> <a href='a.html'>x</a>");
        // Port 0 lets the system choose a free port, and the temporary folder is the served root,
        // so this page sits at base followed by its folder name and album.html.
        server = StubServer.start(0, folder.getRoot());
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // enable_download "1" switches link fetching on
        // (fetchingOffHidesThePanelAndListsStoredRows sets "0"), and the get-link address points
        // back at this same server.
        PreferenceUtils.put(app, "enable_download", "1");
        PreferenceUtils.put(app, "api_url_getlink", base + "get_link?link=");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so callbacks posted by
     * background work run, and sleeping 10 ms so that work can progress; the final assert fails
     * the test on timeout. It is static so FileCatActivityTest can reuse it.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * setup() carries the activity through create, start and resume, so the activity is already
     * running when this returns.
     */
    private DownloadActivity open(String link) {
        return Robolectric.buildActivity(DownloadActivity.class,
                new Intent(app, DownloadActivity.class).putExtra("current_link", link)).setup().get();
    }

    private ListView links(DownloadActivity activity, int count) throws InterruptedException {
        ListView list = activity.linkFragment.getView().findViewById(R.id.lvDownloadable);
        // Waits for the child count as well as the adapter count, because rowText and options read
        // laid-out child views, which lag behind the adapter.
        await(() -> list.getAdapter().getCount() == count && list.getChildCount() == count);
        return list;
    }

    private String rowText(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Taps the row's option button and returns the popup's list of actions. */
    private ListView options(ListView list, int position) {
        list.getChildAt(position).findViewById(R.id.ibOptionDownloadable).performClick();
        // The popup is not reachable from the row, so it is found as the application's latest
        // popup window.
        return shadowOf((android.app.Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.lvPopup);
    }

    private void choose(ListView popup, String action) {
        // Asserting the first label checks that the menu offers the action expected for the row's
        // current state before tapping it.
        assertEquals(action, popup.getAdapter().getItem(0));
        popup.performItemClick(null, 0, 0);
    }

    private String status(String url) {
        return row("status", url);
    }

    private String row(String column, String url) {
        SQLiteDatabase db = DatabaseHelper.openDatabase(app);
        // The column name is spliced into the SQL while the URL is bound; when no row matches the
        // URL the method returns null.
        Cursor cursor = db.rawQuery("select " + column + " from file_download where url=?", new String[]{url});
        String status = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        db.close();
        return status;
    }

    @Test
    public void listsTheMediaLinksOfThePage() throws Exception {
        // The unnamed mp4 is listed under its file name and comes first, ahead of the mp3 that
        // appears first in the page; the HTML link is left out.
        ListView list = links(open(base + "chiasenhac.com/album.html"), 2);
        assertEquals("clip.mp4", rowText(list, 0, R.id.tvDownloadableItemName));
        assertEquals("Song", rowText(list, 1, R.id.tvDownloadableItemName));
        assertEquals(R.drawable.fileicon_audio, shadowOf(list.getChildAt(1)
                .findViewById(R.id.ivDownloadableItemType).getBackground()).getCreatedFromResId());
    }

    @Test
    public void pageLinkWithItsOwnQueryReachesTheServiceWhole() throws Exception {
        // The handler echoes the request query as the link text with each & turned into a space,
        // so a row named "v=1 t=2" shows both parameters arrived and the page link was not cut at
        // its own &.
        server.createContext("/youtube.com/watch", exchange -> {
            byte[] page = ("<a href='/clip.mp4'>" + exchange.getRequestURI().getQuery().replace('&', ' ') + "</a>").getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        ListView list = links(open(base + "youtube.com/watch?v=1&t=2"), 1);
        assertEquals("v=1 t=2", rowText(list, 0, R.id.tvDownloadableItemName));
    }

    @Test
    public void downloadCancelDownloadAgainDelete() throws Exception {
        DownloadActivity activity = open(base + "chiasenhac.com/album.html");
        ListView list = links(activity, 2);
        String song = base + "chiasenhac.com/song.mp3";
        // Stored status goes "2" after download, "4" after cancel and back to "2" on re-download,
        // while the shadowed DownloadManager holds 1, 0 and 1 requests, so cancel removes the
        // enqueued request.
        choose(options(list, 1), app.getString(R.string.action_download));
        assertEquals("2", status(song));
        assertEquals(1, shadowOf(activity.downloadManager).getRequestCount());
        choose(options(list, 1), app.getString(R.string.action_cancel));
        assertEquals("4", status(song));
        assertEquals(0, shadowOf(activity.downloadManager).getRequestCount());
        choose(options(list, 1), app.getString(R.string.action_re_download));
        assertEquals("2", status(song));
        assertEquals(1, shadowOf(activity.downloadManager).getRequestCount());
        // Taps the second action of the first row, which the test name calls delete, and confirms
        // the dialog; the list must then shrink from two rows to one.
        options(list, 0).performItemClick(null, 1, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        links(activity, 1);
    }

    @Test
    public void completionStoresDoneOrFailed() throws Exception {
        DownloadActivity activity = open(base + "chiasenhac.com/album.html");
        ListView list = links(activity, 2);
        choose(options(list, 0), app.getString(R.string.action_download));
        choose(options(list, 1), app.getString(R.string.action_download));
        // The mp4 href is root-absolute, so it resolves to base plus v/clip.mp4, whereas the
        // relative mp3 resolves inside the page's folder.
        String[] urls = {base + "v/clip.mp4", base + "chiasenhac.com/song.mp3"};
        int[] states = {DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED};
        for (int i = 0; i < 2; i++) {
            // download_refer holds the DownloadManager id of the row's request, which both the
            // shadow lookup and the completion broadcast need.
            long id = Long.parseLong(row("download_refer", urls[i]));
            // The request status is set before the broadcast so that whatever the activity reads
            // for this id on completion is already final.
            shadowOf(shadowOf(activity.downloadManager).getRequest(id)).setStatus(states[i]);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        // After completion the successful mp4 (stored "3") drops out of the list and the failed
        // mp3 (stored "4") stays, with re-download as its first action.
        list = links(activity, 1);
        assertEquals("3", status(urls[0]));
        assertEquals("4", status(urls[1]));
        assertEquals(app.getString(R.string.action_re_download), options(list, 0).getAdapter().getItem(0));
    }

    private void assertMessage(DownloadActivity activity) throws InterruptedException {
        TextView message = activity.linkFragment.getView().findViewById(R.id.tvGettingLinkMessage);
        await(() -> message.getText().toString().equals(app.getString(R.string.error_getlink)));
    }

    @Test
    public void offlineShowsTheToastAndTheEmptyState() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and both the Wi-Fi and mobile entries makes every
        // connectivity check report no connection before the activity is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        DownloadActivity activity = open(base + "chiasenhac.com/album.html");
        assertEquals("Không có kết nối internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.linkFragment.getView().findViewById(R.id.emptyTab1).getVisibility());
    }

    @Test
    public void unsupportedPageOrFailedServiceShowsTheError() throws Exception {
        // A page under a folder the activity does not accept and a path the server has no file for
        // both end in the error_getlink message.
        assertMessage(open(base + "example.com/album.html"));
        assertMessage(open(base + "chiasenhac.com/missing.html"));
    }

    @Test
    public void fetchingOffHidesThePanelAndListsStoredRows() throws Exception {
        PreferenceUtils.put(app, "enable_download", "0");
        // Stores one row per status; with fetching off the panel is gone and only the "2" and "4"
        // rows are listed, "s4" second, so the completed "3" row is hidden.
        for (String status : new String[]{"2", "3", "4"}) {
            DatabaseHelper.addDownload(app, new DownloadItem(0, 3, base + status + ".mp3", "s" + status,
                    base + status + ".mp3", "x", "", "mp3", status, "", ""));
        }
        DownloadActivity activity = open(base + "chiasenhac.com/album.html");
        assertEquals(View.GONE, activity.linkFragment.getView().findViewById(R.id.rlGettingLink).getVisibility());
        ListView list = links(activity, 2);
        assertEquals("s4", rowText(list, 1, R.id.tvDownloadableItemName));
    }

    @Test
    public void facebookAdsFallBackToAdMobAndTheNthPageChangeShowsOne() {
        // Every ad switch is on, one fb banner id and the fb popup id are empty, and the popup
        // frequency is 2; the static counter is reset because it outlives each test's activity.
        for (String key : new String[]{"show_all_fb", "fb_show_banner", "admob_show_banner", "fb_show_popup", "admob_show_popup"}) {
            PreferenceUtils.put(app, key, "1");
        }
        PreferenceUtils.put(app, "fb_banner_id_2", "");
        PreferenceUtils.put(app, "fb_popup_id", "");
        PreferenceUtils.put(app, "fb_popup_freq", 2);
        DownloadActivity.facebookAdCounter = 0;
        // An empty link opens the screen without a page to fetch.
        DownloadActivity activity = open("");
        ViewGroup main = activity.findViewById(R.id.main_download);
        // The banner is expected as the last child of the main layout, and it being a visible
        // AdView means the empty fb banner id led to the AdMob banner.
        View banner = main.getChildAt(main.getChildCount() - 1);
        assertTrue(banner instanceof com.google.android.gms.ads.AdView && banner.getVisibility() == View.VISIBLE);
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        // The first tab change leaves no dialog and the second shows the "Ad" popup, matching a
        // frequency of 2 counted from zero.
        tabs.getChildAt(1).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tabs.getChildAt(0).performClick();
        assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
