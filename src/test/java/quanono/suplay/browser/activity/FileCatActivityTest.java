/*
 * Tests the files tab of DownloadActivity and the FileCatActivity it leads to, on a shadowed
 * external storage. setUp creates eight empty files across several folders, registers storage
 * stats and opens DownloadActivity, whose files fragment scans storage in the background and shows
 * a count per category in a grid. category() waits for that scan, taps a grid cell and builds
 * FileCatActivity from the intent the tap produced. Tapping a file there then starts a viewer,
 * asks in a dialog or shows a toast, depending on its type and on which activities can handle it.
 */
package quanono.suplay.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import quanono.suplay.browser.R;
import quanono.suplay.browser.model.FileCategory;
import quanono.suplay.browser.model.FileItem;

@RunWith(RobolectricTestRunner.class)
public class FileCatActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File storage = Environment.getExternalStorageDirectory();
    private DownloadActivity downloads;

    @Before
    public void setUp() throws Exception {
        // 1048576 blocks with 262144 free: the test expects Total 4.00 GB, Used 3.00 GB and 75
        // percent, since 786432 used blocks out of 1048576 is 3/4, and 4 GB over 1048576 blocks
        // means 4096-byte blocks.
        ShadowStatFs.registerStats(storage, 1048576, 262144, 262144);
        // Eight files, but the expected counts 1,1,1,2,1,1 add up to seven; the upper-case M4A is
        // counted with the mp3 in the audio cell.
        for (String name : new String[]{"Music/song.mp3", "Music/tune.M4A", "Pictures/photo.png", "Download/clip.mp4",
                "Download/pack.zip", "Download/app.apk", "doc.pdf", "notes.xyz"}) {
            File file = new File(storage, name);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        downloads = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(app, DownloadActivity.class).putExtra("current_link", "")).setup().get();
    }

    /** The count shown in each category cell, once the storage scan is done. */
    private String counts(GridView grid) throws InterruptedException {
        // Before the scan every cell reads 0, so "2" in the audio cell marks a finished scan.
        DownloadActivityTest.await(() -> cell(grid, 3).equals("2 " + app.getString(R.string.file_detail)));
        return shown(grid);
    }

    /** The count shown in each category cell now. */
    private String shown(GridView grid) {
        StringBuilder counts = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Only the first character is kept, which holds while every count has a single digit.
            counts.append(cell(grid, i).charAt(0));
        }
        return counts.toString();
    }

    private String cell(GridView grid, int position) {
        // A fresh view is taken from the adapter instead of the grid's children, so this works
        // whether or not the grid has been laid out.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tvSize)).getText().toString();
    }

    /** Taps a category of the files tab and opens the screen it starts. */
    private ListView category(int position) throws InterruptedException {
        GridView grid = downloads.filesFragment.getView().findViewById(R.id.gvFileTypes);
        counts(grid);
        grid.performItemClick(null, position, 0);
        // Robolectric records the started intent but does not launch it, so FileCatActivity is
        // built from that intent by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(FileCatActivity.class, intent).setup().get().findViewById(R.id.lvFileCat);
    }

    private void tap(ListView list) {
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    @Test
    public void scanSortsFilesIntoCategoriesAndShowsStorage() throws Exception {
        GridView grid = downloads.filesFragment.getView().findViewById(R.id.gvFileTypes);
        assertEquals("111211", counts(grid));
        TextView label = downloads.findViewById(R.id.storage_label);
        assertEquals("Used 3.00 GB\t/\tTotal 4.00 GB", label.getText().toString());
        assertEquals(75, ((ProgressBar) downloads.findViewById(R.id.pbStorage)).getProgress());
        downloads.findViewById(R.id.rlStorageManage).performClick();
        assertEquals(com.dnielfe.manager.BrowserActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanHandsItsListsOverOnTheMainThreadAndARecreatedViewCountsOnce() {
        ArrayList<Runnable> scans = new ArrayList<Runnable>();
        // AsyncTask work is queued in scans instead of running, so the test decides when each scan
        // runs.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        GridView grid = screen.filesFragment.getView().findViewById(R.id.gvFileTypes);
        // Running the scan on the test thread changes nothing shown; the grid fills only after the
        // main looper is idled, so results are handed over there.
        scans.remove(0).run();
        assertEquals("000000", shown(grid));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("111211", shown(grid));

        // Detaching and attaching rebuilds the fragment view, which keeps the counts and queues a
        // second scan; running that scan must not double any count.
        screen.getFragmentManager().beginTransaction().detach(screen.filesFragment).commitNow();
        screen.getFragmentManager().beginTransaction().attach(screen.filesFragment).commitNow();
        grid = screen.filesFragment.getView().findViewById(R.id.gvFileTypes);
        assertEquals("111211", shown(grid));
        scans.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("111211", shown(grid));
    }

    @Test
    public void categoryListsNamesAndFolders() throws Exception {
        // Category 4 holds the image; its detail line is the parent folder path with a trailing
        // slash.
        ListView list = category(4);
        assertEquals(1, list.getChildCount());
        assertEquals("photo.png", ((TextView) list.getChildAt(0).findViewById(R.id.tvNameFileItem)).getText().toString());
        assertEquals(storage.getPath() + "/Pictures/",
                ((TextView) list.getChildAt(0).findViewById(R.id.tvDetailFileItem)).getText().toString());
    }

    @Test
    public void tappedFileOpensInAViewerForItsType() throws Exception {
        tap(category(3));
        assertEquals("audio/*", shadowOf(app).getNextStartedActivity().getType());
        tap(category(2));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/*", intent.getType());
        assertEquals(new File(storage, "Download/clip.mp4").getPath(), intent.getData().getPath());
    }

    @Test
    public void zipAsksFirstAndYesOpensTheFileManager() throws Exception {
        // A zip asks with message_unzip first; the file manager activity starts only after Yes and
        // an idle of the main looper, because the start is posted.
        tap(category(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.message_unzip), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.dnielfe.manager.BrowserActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fileNoAppViewsShowsAMessage() throws Exception {
        ListView list = category(5);
        // With checkActivities on, starting an intent that no activity resolves throws, which
        // sends the tap down the no-app path.
        shadowOf(app).checkActivities(true);
        tap(list);
        assertEquals(app.getString(R.string.no_app_to_view), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textFileFallsBackToAnyTextViewerWithTheFileElseShowsAMessage() throws Exception {
        // The category is built by hand with one .txt file and passed in a Bundle under "data", so
        // FileCatActivity shows just that file.
        File notes = new File(storage, "notes.txt");
        notes.createNewFile();
        ArrayList<FileItem> files = new ArrayList<FileItem>();
        files.add(new FileItem(notes.getPath()));
        Bundle data = new Bundle();
        data.putSerializable("data", new FileCategory(R.drawable.fileicon_document, "Text", "", 2, files));
        ListView list = Robolectric.buildActivity(FileCatActivity.class, new Intent().putExtra("data", data))
                .setup().get().findViewById(R.id.lvFileCat);
        shadowOf(app).checkActivities(true);
        // With no handler registered the tap shows the no-app toast.
        tap(list);
        assertEquals(app.getString(R.string.no_app_to_view), ShadowToast.getTextOfLatestToast());

        ComponentName viewer = new ComponentName("log.viewer", "log.viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("file");
        filter.addDataType("text/x-log");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        tap(list);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("text/*", intent.getType());
        assertEquals(notes.getPath(), intent.getData().getPath());
    }
}
