package quanono.suplay.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import quanono.suplay.browser.R;

@RunWith(RobolectricTestRunner.class)
public class FileCatActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File storage = Environment.getExternalStorageDirectory();
    private DownloadActivity downloads;

    @Before
    public void setUp() throws Exception {
        ShadowStatFs.registerStats(storage, 1048576, 262144, 262144);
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
        StringBuilder counts = new StringBuilder();
        DownloadActivityTest.await(() -> cell(grid, 3).equals("2 " + app.getString(R.string.file_detail)));
        for (int i = 0; i < 6; i++) {
            counts.append(cell(grid, i).charAt(0));
        }
        return counts.toString();
    }

    private String cell(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tvSize)).getText().toString();
    }

    /** Taps a category of the files tab and opens the screen it starts. */
    private ListView category(int position) throws InterruptedException {
        GridView grid = downloads.filesFragment.getView().findViewById(R.id.gvFileTypes);
        counts(grid);
        grid.performItemClick(null, position, 0);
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
    public void categoryListsNamesAndFolders() throws Exception {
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
        shadowOf(app).checkActivities(true);
        tap(list);
        assertEquals(app.getString(R.string.no_app_to_view), ShadowToast.getTextOfLatestToast());
    }
}
